package app.wiring;

/**
 * Source of two event streams. It can be closed because it extends AutoCloseable.
 */
public interface EventHub extends AutoCloseable {
    eventbus.EventSource getEventBus();

    eventbus.EventSource getEventS();
}
