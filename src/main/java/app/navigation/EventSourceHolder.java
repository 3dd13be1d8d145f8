/*
 * Event hub that holds two independent relays with no wiring between them: getEventBus returns the
 * BehaviorRelay and getEventS the PublishRelay.
 */
package app.navigation;

import app.wiring.EventHub;

public final class EventSourceHolder implements EventHub {
    public final com.jakewharton.rxrelay2.BehaviorRelay events = com.jakewharton.rxrelay2.BehaviorRelay.create();
    public final com.jakewharton.rxrelay2.PublishRelay eventSource = com.jakewharton.rxrelay2.PublishRelay.create();

    @Override
    public final com.jakewharton.rxrelay2.Relay getEventBus() {
        return events;
    }

    /**
     * No subscriptions are held here, so closing has no effect.
     */
    @Override
    public final void close() {
        // Nothing to release
    }

    @Override
    public final com.jakewharton.rxrelay2.Relay getEventS() {
        return eventSource;
    }
}
