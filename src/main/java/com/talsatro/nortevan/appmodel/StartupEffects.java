/*
 * Turns dispatcher values and app events into a stream of error codes and a derived event stream.
 * Each dispatcher value starts a database-backed inner stream, and its ClubHolder and EmptyInput2
 * results become error values. These are merged with dispatcher values that pass a filter, which
 * skip the query. The error stream is combined with the incoming app events to produce commands,
 * and those commands are mapped to the returned events.
 */
package com.talsatro.nortevan.appmodel;

import app.result.ClubHolder;
import app.result.EmptyInput2;
import app.navigation.OptionalValue;
import app.navigation.RxExtensionsKt;
import app.output.BannerAppModelOutput;
import app.output.BannerAppOutput;
import app.output.DbQueryReference;
import app.output.MappingFunction;
import app.output.MappingFunction5;
import app.output.SwitchFunction;
import app.output.SwitchFunctionAdapter;
import io.reactivex.Observable;

public abstract class StartupEffects {
    public static final BannerAppModelOutput createEffects(
            Observable appEventSubscription,
            Observable appModelDispatcher,
            DbQueryReference dbQueryReference) {

        // switchMap disposes the previous inner stream whenever the dispatcher emits again, so
        // results from an outdated value do not reach the streams below.
        Observable appModelEventCachedStream = RxExtensionsKt.shareStream(RxExtensionsKt.toStream(appModelDispatcher)
                .switchMap(new SwitchFunctionAdapter(new SwitchFunction(8, dbQueryReference), 13)));

        // Only ClubHolder results reach this mapping; other result types are dropped.
        Observable clubs = appModelEventCachedStream.ofType(ClubHolder.class).map(new SwitchFunctionAdapter(new MappingFunction5(15), 15));

        Observable missingClub = RxExtensionsKt.shareStream(clubs.map(new SwitchFunctionAdapter(new MappingFunction5(9), 24)));

        // EmptyInput2 results are selected and cached before the mapping, so the mapping runs on
        // the cached values.
        final Observable invalidStartupDataObservable = RxExtensionsKt.cacheStream(appModelEventCachedStream.ofType(EmptyInput2.class)).map(
                new SwitchFunctionAdapter(new MappingFunction5(10), 25));

        // This filter reads the raw dispatcher values, not query results, so these values reach
        // the error stream without a query.
        Observable emptyInput = appModelDispatcher.filter(new SwitchFunctionAdapter(new MappingFunction5(11), 26));

        // startWith emits an empty OptionalValue first, so the error stream has a value before any
        // of the three sources emits.
        Observable errorCodesObservable = RxExtensionsKt.shareStream(
                Observable.merge(
                        missingClub,
                        invalidStartupDataObservable,
                        emptyInput.map(new SwitchFunctionAdapter(new MappingFunction5(12), 27))
                ).startWith(new OptionalValue(null))
        );

        // The app events and the error codes are paired here, and the command mapping reads the
        // paired value.
        Observable undismissedMessages = RxExtensionsKt.combineStreams(appEventSubscription, errorCodesObservable);

        Observable appCommandStream = RxExtensionsKt.toStream(
                undismissedMessages.map(new SwitchFunctionAdapter(new MappingFunction5(13), 28)));

        Observable appEvents = appCommandStream.map(new SwitchFunctionAdapter(new MappingFunction5(14), 29));

        return new BannerAppModelOutput(new BannerAppOutput(errorCodesObservable), appEvents);
    }
}
