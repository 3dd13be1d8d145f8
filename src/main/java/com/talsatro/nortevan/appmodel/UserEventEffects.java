/*
 * Splits one relay of user events into three typed streams, SendEmail, DialPhone and OpenMap. Each
 * is mapped and cached on its own, then all three are merged into the single command stream of a
 * ContactClubOutput.
 */
package com.talsatro.nortevan.appmodel;

import app.navigation.RxExtensionsKt;
import app.output.ContactClubOutput;
import app.output.EventMapper;
import app.output.MappingAdapter;
import io.reactivex.Observable;
import com.jakewharton.rxrelay2.PublishRelay;

public abstract class UserEventEffects {
    public static final ContactClubOutput createUserEvents(
            PublishRelay eventSubject) {

        // ofType passes only SendEmail events, so this mapping never sees the other two event
        // types.
        Observable sendEmail = RxExtensionsKt.cacheStream(eventSubject.ofType(AppEvent.User.SendEmail.class).map(
                new MappingAdapter(new EventMapper(24), 25)));

        Observable dialPhone = RxExtensionsKt.cacheStream(eventSubject.ofType(AppEvent.User.DialPhone.class).map(
                new MappingAdapter(new EventMapper(25), 26)));

        // merge emits values in the order the sources produce them; the argument order does not
        // set the output order.
        Observable appCommandStream = Observable.merge(
                sendEmail,
                RxExtensionsKt.cacheStream(eventSubject.ofType(AppEvent.User.OpenMap.class).map(
                        new MappingAdapter(new EventMapper(26), 27))),
                dialPhone
        );

        return new ContactClubOutput(appCommandStream);
    }

}
