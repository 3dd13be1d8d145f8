package com.talsatro.nortevan.appmodel;

import app.events.BookingCancelled;
import app.events.Failure2;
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
import cg.c_2;
import ch.f_2;
import dh.f0_2;
import pg.g_2;

public abstract class LoginEffects {
    /**
     * Builds the login and change-password effects. Loading state, network command and banner all
     * derive from the same cached app events.
     */
    public static final LoginAppOutput createEffects(
            f0_2 appEventSubscription,
            DbQueryReference dbQueryReference) {

        c_2 appEventsCached =
                RxExtensionsKt.cacheStream(new f0_2(appEventSubscription, new MultiCaseDispatcher(new PaymentEventMapper(28), 26), 3));

        // appModelStream reads appEventsCached, so app events are mapped once for both this stream
        // and isPasswordLoading.
        g_2 appModelStream =
                RxExtensionsKt.shareStream(new f_2(appEventsCached, new ClubQrFunctionAdapter(new PasswordResetMapper(dbQueryReference, 1), 0), 1));

        // The loading flag has two inputs: raw app events and results from appModelStream.
        c_2 isPasswordLoading = RxExtensionsKt.shareStream(g_2.B(
                new f0_2(appEventsCached, new MultiCaseDispatcher(new MappingFunction3(0), 27), 3),
                new f0_2(appModelStream, new MultiCaseDispatcher(new MappingFunction3(1), 28), 3))
                        .I(Boolean.FALSE));

        // Only Failure2 events produce a network command.
        c_2 networkCommand = RxExtensionsKt.cacheStream(RxExtensionsKt.toStream(
                new f0_2(appModelStream.F(Failure2.class), new FunctionWrapper(MapperConstants.DEFAULT, 0), 3)
        ));

        // Only BookingCancelled events open the banner.
        c_2 openBanner = RxExtensionsKt.cacheStream(
                new f0_2(appModelStream.F(BookingCancelled.class), new MultiCaseDispatcher(new MappingFunction3(2), 29), 3));

        return new LoginAppOutput(
                new ChangePasswordAppOutput(isPasswordLoading, openBanner),
                networkCommand
        );

    }
}
