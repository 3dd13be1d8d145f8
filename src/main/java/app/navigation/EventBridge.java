package app.navigation;

import app.output.AppStateHolder;
import app.wiring.EventHub;

/**
 * Bridges the app state and this hub's input through a combiner that yields two streams.
 */
public final class EventBridge implements EventHub {
    public final dg.c_2 output = new dg.c_2();
    public final dg.e_2 input = new dg.e_2();
    public final dg.e_2 closeSignal = new dg.e_2();

    public EventBridge(ei.c_2 combiner, AppStateHolder appStateHolder) {
        // The combiner must return a pair of streams, otherwise the casts below throw
        // ClassCastException.
        qh.h result = (qh.h) combiner.invoke(appStateHolder.getState(), input);
        pg.g_2 fromCombiner = (pg.g_2) result.X;
        pg.g_2 fromAppState = (pg.g_2) result.Y;
        // The first stream feeds output and the second feeds the app state's event sink; both are
        // given closeSignal.
        RxExtensionsKt.subscribeAfter(fromCombiner, closeSignal, output);
        RxExtensionsKt.subscribeAfter(fromAppState, closeSignal, appStateHolder.getEventS());
    }

    @Override
    public final dg.f_2 getEventBus() {
        return output;
    }

    @Override
    public final void close() {
        // closeSignal is used only here.
        closeSignal.accept(qh.p_2.a);
    }

    @Override
    public final dg.f_2 getEventS() {
        return input;
    }
}
