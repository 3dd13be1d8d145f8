package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.CheckInExtrasOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.VerifyClubEntranceResult
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function3
import state.ModelOutput

/**
 * Check-in by scanning the club's entrance code: the scanned code is sent with the latest token
 * and this installation's id ([appInstallationIdS]), for the member
 * ([verifyClubEntranceForUser]) or for a family member ([verifyClubEntranceForFamilyMember]); the
 * server says whether the door lets them in. Every scan gets its answer, and the model is busy
 * while any scan waits for one. A scan without a session or an installation id fails.
 *
 * The effects are the failed verifications.
 */
fun installationModel(
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<*>,
    appInstallationIdS: Flowable<*>,
    verifyClubEntranceForUser: (String, String, String) -> Single<VerifyClubEntranceResult>,
    verifyClubEntranceForFamilyMember: (String, String, String, Long) -> Single<VerifyClubEntranceResult>,
    scheduler: Scheduler,
): ModelOutput<CheckInExtrasOutput> {
    val installationIdS = FeatureCalls.latest(
        appInstallationIdS.map { rows ->
            OptionalValue((rows as? List<*>).orEmpty().filterIsInstance<DbAppInstallationIdentifier>().firstOrNull()?.installationId)
        }.startWith(OptionalValue<String>(null))
    )
    val scanS = Flowable.merge(
        eventS.ofType(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser::class.java),
        eventS.ofType(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember::class.java),
    ).share()
    val resultS = scanS.withLatestFrom(tokenS, installationIdS, Function3 { scan: AppEvent.User, token: Any, installationId: OptionalValue<String> ->
        Triple(scan, OptionalValue(FeatureCalls.tokenOf(token)), installationId)
    }).flatMapSingle { (scan, token, installationId) ->
        val sessionToken = token.value
        val id = installationId.value
        val call: Single<VerifyClubEntranceResult> = when {
            sessionToken == null -> Single.error(IllegalStateException("Not logged in"))
            id == null -> Single.error(IllegalStateException("No installation id"))
            scan is AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember ->
                Single.defer { verifyClubEntranceForFamilyMember(sessionToken, scan.qrCode, id, scan.memberId) }
            else -> Single.defer {
                verifyClubEntranceForUser(sessionToken, (scan as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser).qrCode, id)
            }
        }
        FeatureCalls.result(call.subscribeOn(scheduler))
    }.share()
    // The number of scans waiting for an answer.
    val isVerifyingS = FeatureCalls.latest(
        Flowable.merge(scanS.map { 1 }, resultS.map { -1 })
            .scan(0) { waiting, change -> waiting + change }
            .map { it > 0 }
            .distinctUntilChanged()
    )
    return ModelOutput(
        CheckInExtrasOutput(resultS.toObservable(), isVerifyingS.toObservable()),
        resultS.ofType(FetchDataResult.Failure::class.java)
    )
}
