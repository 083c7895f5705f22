package connector;

/** An analytics-connector subscription: the event names it wants and the listener they go to. */
public final class EventSubscription {
    public Object eventNames;
    public Object adapter;
}
