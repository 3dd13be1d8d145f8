package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.output.CheckInGenerateQrCodeAppOutput
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.GenerateQrCodeResponse
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput
import java.time.Instant

/**
 * The check-in QR codes, as [createCheckInQrEpics] makes them: the app's events on its event
 * subject, the QR screen's closing (which clears the codes), the session token once there is one,
 * the current time and the member's remote accounts. The server makes the member's code
 * ([generateForUser]: token, club) and a family member's ([generateForFamilyMember]: token, club,
 * relation); when it cannot be reached, the club is looked up ([clubFetch]) and the code is built
 * on the device ([emergencyQrCode]). Its output is the QR screen's part of the app model; its
 * commands are the effects.
 */
fun checkInModel(
    eventS: Flowable<AppEvent>,
    screenDestroyedS: Flowable<Unit>,
    tokenS: Flowable<OptionalValue<String>>,
    currentTimeS: Flowable<Instant>,
    remoteAccountsS: Flowable<*>,
    generateForUser: (String, Long) -> Single<GenerateQrCodeResponse>,
    generateForFamilyMember: (String, Long, Long) -> Single<GenerateQrCodeResponse>,
    emergencyQrCode: (Long, Instant, Boolean) -> Single<GenerateQrCodeResponse>,
    clubFetch: (Long) -> Flowable<List<DbClub>>,
    scheduler: Scheduler
): ModelOutput<CheckInGenerateQrCodeAppOutput> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val forUser: ApiInvoker = { token, clubId -> generateForUser(token as String, clubId as Long) }
    val forFamilyMember = { token: Any?, clubId: Any?, relationId: Any? ->
        generateForFamilyMember(token as String, clubId as Long, relationId as Long)
    }
    // The code built on the device carries the member (the request's second part) and the time
    // (its third), with no line break after it.
    val onDevice = { _: Any?, memberId: Any?, now: Any? -> emergencyQrCode(memberId as Long, now as Instant, false) }
    val model = createCheckInQrEpics(
        events, screenDestroyedS.toObservable(), tokenS.filter { it.isPresent() }.map { it.get() }.toObservable(),
        currentTimeS.toObservable(), remoteAccountsS.toObservable(), forUser, forFamilyMember, onDevice,
        { clubId -> clubFetch(clubId as Long) }, scheduler
    )
    return ModelOutput(model.output, model.commandS.toFlowable(BackpressureStrategy.BUFFER))
}
