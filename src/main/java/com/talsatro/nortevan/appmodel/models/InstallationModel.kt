package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.output.CheckInExtrasOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.VerifyClubEntranceResult
import com.talsatro.nortevan.data.repo.TokenI
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * Check-in by scanning the club's entrance code, as [CheckInFlow.buildCheckInModel] makes it: the
 * app's events on its event subject, the stored installation id rows as a Success, and the
 * verification for the member ([verifyClubEntranceForUser]) or a family member
 * ([verifyClubEntranceForFamilyMember]) made with the scanned code and this installation's id. Its
 * results and busy flag are the check-in scanner's part of the app model; its error route is the
 * effects.
 */
fun installationModel(
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<*>,
    appInstallationIdS: Flowable<*>,
    verifyClubEntranceForUser: (String, String, String) -> Single<VerifyClubEntranceResult>,
    verifyClubEntranceForFamilyMember: (String, String, String, Long) -> Single<VerifyClubEntranceResult>,
    scheduler: Scheduler,
): ModelOutput<CheckInExtrasOutput> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val forUser: ApiInvoker = { token, checkIn ->
        verified(checkIn) { event: AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser, installationId ->
            verifyClubEntranceForUser(token as String, event.qrCode, installationId)
        }
    }
    val forFamilyMember: ApiInvoker = { token, checkIn ->
        verified(checkIn) { event: AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember, installationId ->
            verifyClubEntranceForFamilyMember(token as String, event.qrCode, installationId, event.memberId)
        }
    }
    @Suppress("UNCHECKED_CAST")
    val model = CheckInFlow.buildCheckInModel(
        events, tokenS.toObservable() as Observable<TokenI>, appInstallationIdS.map { FetchDataResult.Success(it) }.toObservable(),
        forUser, forFamilyMember, scheduler
    )
    return ModelOutput(
        CheckInExtrasOutput(model.output.checkInResultsS, model.output.isBusyS),
        model.commandS.toFlowable(BackpressureStrategy.BUFFER)
    )
}

/**
 * The verification of a check-in (its event paired with the installation id, an OptionalValue); a
 * check-in without an installation id fails.
 */
@Suppress("UNCHECKED_CAST")
private fun <E> verified(checkIn: Any?, verify: (E, String) -> Single<VerifyClubEntranceResult>): Single<VerifyClubEntranceResult> {
    val (event, installationId) = checkIn as Pair<*, *>
    val id = (installationId as OptionalValue<*>).value as String?
        ?: return Single.error(IllegalStateException("No installation id"))
    return verify(event as E, id)
}
