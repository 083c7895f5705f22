package mainNavigator;

/**
 * Builds the message of the layout mapper's invalid-tag errors: the message followed by the tag
 * that was found.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String format(Object tag, String message) {
        return message + tag;
    }
}
