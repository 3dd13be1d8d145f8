/*
 * Derives the streams held in a LoginAppOutput from an incoming event stream and a database query
 * function. Each event is mapped once, then passed through the query. The shared result stream is
 * split by result type: Failure2 results feed the network command, and BookingCancelled results
 * feed the banner stream. A loading flag merges values taken from the events with values taken
 * from the results.
 */
package com.talsatro.nortevan.appmodel;

import app.result.BookingCancelled;
import app.result.Failure2;
import app.navigation.RxExtensionsKt;
import app.output.ChangePasswordAppOutput;
import app.output.ClubQrFunctionAdapter;
import app.output.DbQueryReference;
import app.output.FunctionWrapper;
import app.output.LoginAppOutput;
import app.output.MapperConstants;
import app.output.MappingFunction3;
import app.output.MultiCaseDispatcher;
import app.output.PasswordResetMapper;
import app.output.PaymentEventMapper;
import io.reactivex.Observable;

public abstract class LoginEffects {
    public static final LoginAppOutput createEffects(
            Observable appEventSubscription,
            DbQueryReference dbQueryReference) {

        // The query stream and the loading flag both read from this single mapped event stream
        // instead of mapping the raw events twice.
        Observable appEventsCached =
                RxExtensionsKt.cacheStream(appEventSubscription.map(new MultiCaseDispatcher(new PaymentEventMapper(28), 26)));

        // switchMapSingle starts one query per mapped event. A newer event drops the pending
        // Single of the previous one, so only the latest request's outcome reaches the split
        // streams below.
        Observable appModelStream =
                RxExtensionsKt.shareStream(appEventsCached.switchMapSingle(new ClubQrFunctionAdapter(new PasswordResetMapper((kotlin.jvm.functions.Function1) dbQueryReference, 1), 0)));

        // Values from events and from query results interleave in arrival order, and startWith
        // makes FALSE the first value a subscriber sees before either source emits.
        Observable isPasswordLoading = RxExtensionsKt.shareStream(Observable.merge(
                appEventsCached.map(new MultiCaseDispatcher(new MappingFunction3(0), 27)),
                appModelStream.map(new MultiCaseDispatcher(new MappingFunction3(1), 28)))
                        .startWith(Boolean.FALSE));

        // ofType keeps only Failure2 results; every other result type is dropped from this stream.
        Observable networkCommand = RxExtensionsKt.cacheStream(RxExtensionsKt.toStream(
                appModelStream.ofType(Failure2.class).map(new FunctionWrapper(MapperConstants.DEFAULT, 0))
        ));

        // Only BookingCancelled results reach the banner stream.
        Observable openBanner = RxExtensionsKt.cacheStream(
                appModelStream.ofType(BookingCancelled.class).map(new MultiCaseDispatcher(new MappingFunction3(2), 29)));

        return new LoginAppOutput(
                new ChangePasswordAppOutput(isPasswordLoading, openBanner),
                networkCommand
        );

    }
}
