package app.wiring;

/**
 * Closeable owner of two separate event relays, one exposed by each getter.
 */
public interface EventHub extends AutoCloseable {
    com.jakewharton.rxrelay2.Relay getEventBus();

    com.jakewharton.rxrelay2.Relay getEventS();
}
