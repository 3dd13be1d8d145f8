package com.talsatro.nortevan.appmodel;

import app.events.ClubHolder;
import app.events.EmptyInput2;
import app.navigation.OptionalValue;
import app.navigation.RxExtensionsKt;
import app.output.BannerAppModelOutput;
import app.output.BannerAppOutput;
import app.output.DbQueryReference;
import app.output.MappingFunction;
import app.output.MappingFunction5;
import app.output.SwitchFunction;
import app.output.SwitchFunctionAdapter;
import cg.c_2;
import dh.a0_2;
import dh.f0_2;
import dh.p_2;
import pg.g_2;

/**
 * Assembles the startup banner effects. Every error source below ends in errorCodesObservable,
 * which both the banner output and the command path read.
 */
public abstract class StartupEffects {
    public static final BannerAppModelOutput createEffects(
            f0_2 appEventSubscription,
            c_2 appModelDispatcher,
            DbQueryReference dbQueryReference) {

        // All later startup streams branch from this one value, so the dbQueryReference mapping is
        // set up in one place.
        g_2 appModelEventCachedStream = RxExtensionsKt.shareStream(RxExtensionsKt.toStream(appModelDispatcher)
                .M(new MappingFunction(new SwitchFunction(8, dbQueryReference), 0)));

        f0_2 clubs = new f0_2(appModelEventCachedStream.F(ClubHolder.class), new MappingFunction(new MappingFunction5(15), 1), 3);

        c_2 missingClub = RxExtensionsKt.shareStream(new f0_2(clubs, new SwitchFunctionAdapter(new MappingFunction5(9), 24), 3));

        final f0_2 invalidStartupDataObservable = new f0_2(
                RxExtensionsKt.cacheStream(appModelEventCachedStream.F(EmptyInput2.class)),
                new SwitchFunctionAdapter(new MappingFunction5(10), 25), 3);

        a0_2 emptyInput = new a0_2(appModelDispatcher, new SwitchFunctionAdapter(new MappingFunction5(11), 26), 0);

        // Three error sources feed this stream: missing club, invalid startup data and empty
        // input. The same instance goes to BannerAppOutput and to undismissedMessages.
        c_2 errorCodesObservable = RxExtensionsKt.shareStream(
                g_2.C(
                        missingClub,
                        invalidStartupDataObservable,
                        new f0_2(emptyInput, new SwitchFunctionAdapter(new MappingFunction5(12), 27), 3)
                ).I(new OptionalValue(null))
        );

        // Pairs incoming app events with the current error codes.
        p_2 undismissedMessages = RxExtensionsKt.combineStreams(appEventSubscription, errorCodesObservable);

        f0_2 appCommandStream = RxExtensionsKt.toStream(
                new f0_2(undismissedMessages, new SwitchFunctionAdapter(new MappingFunction5(13), 28), 3));

        f0_2 appEvents = new f0_2(appCommandStream, new SwitchFunctionAdapter(new MappingFunction5(14), 29), 3);

        return new BannerAppModelOutput(new BannerAppOutput(errorCodesObservable), appEvents);
    }
}
