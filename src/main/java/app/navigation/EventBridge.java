/*
 * Connects an input relay to app state through a combiner supplied by the caller. The combiner
 * returns two streams: one is republished on this hub's output bus, and the other is fed into the
 * state holder's own event relay. close() emits on a signal relay that is handed to both of those
 * wirings.
 */
package app.navigation;

import app.output.AppStateHolder;
import app.wiring.EventHub;

public final class EventBridge implements EventHub {
    /**
     * A BehaviorRelay, so a new subscriber to getEventBus first receives the latest emitted value.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay output = com.jakewharton.rxrelay2.BehaviorRelay.create();
    public final com.jakewharton.rxrelay2.PublishRelay input = com.jakewharton.rxrelay2.PublishRelay.create();
    public final com.jakewharton.rxrelay2.PublishRelay closeSignal = com.jakewharton.rxrelay2.PublishRelay.create();

    public EventBridge(kotlin.jvm.functions.Function2 combiner, AppStateHolder appStateHolder) {
        kotlin.Pair result = (kotlin.Pair) combiner.invoke(appStateHolder.getState(), input);
        io.reactivex.Observable fromCombiner = (io.reactivex.Observable) result.getFirst();
        io.reactivex.Observable fromAppState = (io.reactivex.Observable) result.getSecond();
        RxExtensionsKt.subscribeAfter(fromCombiner, closeSignal, output);
        RxExtensionsKt.subscribeAfter(fromAppState, closeSignal, appStateHolder.getEventS());
    }

    @Override
    public final com.jakewharton.rxrelay2.Relay getEventBus() {
        return output;
    }

    @Override
    public final void close() {
        closeSignal.accept(kotlin.Unit.INSTANCE);
    }

    @Override
    public final com.jakewharton.rxrelay2.Relay getEventS() {
        return input;
    }
}
