package app.wiring;

/**
 * Combines Consumer and EventStreamOwner without adding any members of its own.
 */
public interface EventSink extends Consumer, EventStreamOwner {
}
