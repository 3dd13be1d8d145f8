package com.talsatro.nortevan.appmodel;

import app.navigation.RxExtensionsKt;
import app.output.ContactClubOutput;
import app.output.EventMapper;
import app.output.MappingAdapter;
import cg.c_2;
import dg.e_2;
import dh.f0_2;
import pg.g_2;

public abstract class UserEventEffects {
    /**
     * Gives send-email, dial-phone and open-map user events each their own mapped stream. All
     * three merge into one command stream.
     */
    public static final ContactClubOutput createUserEvents(
            e_2 eventSubject) {

        c_2 sendEmail = RxExtensionsKt.cacheStream(new f0_2(eventSubject.F(AppEvent.User.SendEmail.class),
                new MappingAdapter(new EventMapper(24), 25), 3));

        c_2 dialPhone = RxExtensionsKt.cacheStream(new f0_2(eventSubject.F(AppEvent.User.DialPhone.class),
                new MappingAdapter(new EventMapper(25), 26), 3));

        g_2 appCommandStream = g_2.C(
                sendEmail,
                RxExtensionsKt.cacheStream(new f0_2(eventSubject.F(AppEvent.User.OpenMap.class),
                        new MappingAdapter(new EventMapper(26), 27), 3)),
                dialPhone
        );

        return new ContactClubOutput(appCommandStream);
    }

}
