package app.navigation;

import app.wiring.EventHub;

/**
 * close() does nothing, so both streams live as long as this holder.
 */
public final class EventSourceHolder implements EventHub {
    public final dg.c_2 events = new dg.c_2();
    public final dg.e_2 eventSource = new dg.e_2();

    @Override
    public final dg.f_2 getEventBus() {
        return events;
    }

    @Override
    public final void close() {
        // Nothing to release
    }

    @Override
    public final dg.f_2 getEventS() {
        return eventSource;
    }
}
