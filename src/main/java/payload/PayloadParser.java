package payload;

/** An analytics-connector registration that forwards every event to its listener. */
public final class PayloadParser {
    public Object adapter;
}
