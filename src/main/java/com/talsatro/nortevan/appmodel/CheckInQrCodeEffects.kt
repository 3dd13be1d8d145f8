/*
 * Turns check-in QR code events for the user and for a family member into QR data, a progress flag
 * and outgoing requests. Each event is paired with the token and sent to the API. Its result is
 * then split into successes, recoverable errors and other errors. A recoverable error's
 * correlation id is looked up through queryReference: a ClubHolder answer starts a second request
 * through createQrCodeRequestStream, and an EmptyInput answer is forwarded out. Successes feed the
 * two QR data streams, request starts and results drive the progress flag, and non-recoverable
 * errors join the outgoing stream.
 */
package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.firstEmission
import app.navigation.materialize
import app.navigation.skipUntilOther
import app.navigation.takeUntilOther
import app.output.ApiCallAdapter
import app.output.ApiInvoker
import app.output.CheckInGenerateQrCodeAppModelOutput
import app.output.CheckInGenerateQrCodeAppOutput
import app.output.DbQueryReference
import app.output.IndexedCombiner
import app.result.ActionResult
import app.result.ClubHolder
import app.result.EmptyInput
import app.result.ErrorResult
import app.support.toOptional
import io.reactivex.Observable

/**
 * Wires every stream once and returns them bundled as UI state plus one merged stream of outgoing
 * requests.
 */
fun createCheckInQrEpics(
    eventSubject: dg.e_2<*>,
    clubIdC: Observable<*>,
    tokenS: pg.g_2<*>,
    clubHoldersC: Observable<*>,
    remoteAccountsS: pg.g_2<*>,
    apiInvoker: ApiInvoker,
    userApiCallAdapter: (Any?, Any?, Any?) -> Any?,
    familyMemberApiCallAdapter: (Any?, Any?, Any?) -> Any?,
    queryReference: ei.b_2<Any, Any?>,
    scheduler: pg.o_2
): CheckInGenerateQrCodeAppModelOutput {
    val checkInUserGenerateQrCodeE =
        eventSubject.ofType(AppEvent.User.CheckInUserGenerateQrCode::class.java).cacheSubscribe()

    val checkInFamilyMemberGenerateQrCodeE =
        eventSubject.ofType(AppEvent.User.CheckInFamilyMemberGenerateQrCode::class.java).cacheSubscribe()

    // Built from user events only, so family-member events never set the selected club id.
    val checkInSelectedClubIdC =
        checkInUserGenerateQrCodeE.map { event -> event.clubId }
            .firstEmission()
            .cacheSubscribeBuffered()

    val checkInGenerateQrCodeRequestWithToken =
        checkInUserGenerateQrCodeE.skipUntilOther(tokenS)

    // switchMapSingle drops a pending call's result when a newer event arrives, so only the latest
    // user request reaches the success and error branches.
    val checkInUserGenerateQrCodeRequestE =
        (
            checkInGenerateQrCodeRequestWithToken.map { (event, token) -> token to event.clubId }).switchMapSingle(
            { token -> apiInvoker.generateQrCode(token, scheduler) },
        ).cacheSubscribeBuffered()

    // ofType splits the results, and a result that is neither ActionResult nor ErrorResult reaches
    // no branch.
    val checkInUserGenerateQrCodeSuccessE =
        checkInUserGenerateQrCodeRequestE
            .ofType(ActionResult::class.java)

    val checkInUserGenerateQrCodeSuccessDataE =
        checkInUserGenerateQrCodeSuccessE.map { result -> result.data }
            .cacheSubscribe()

    // The code is shown as valid until the time it came back plus its lifetime.
    val checkInUserClubHolderC = checkInUserGenerateQrCodeSuccessDataE
        .withLatestFrom(clubHoldersC) { data, holders -> IndexedCombiner(2)(data!!, holders!!) }
        .cacheSubscribeBuffered()

    // Feeds the user retry path below as the value paired with each ClubHolder.
    val remoteAccountsC =
        remoteAccountsS.toOptional().materialize().map { accounts -> accounts.clubHolder }
            .cacheSubscribeBuffered()

    val checkInGenerateQrCodeErrorE = checkInUserGenerateQrCodeRequestE
        .ofType(ErrorResult::class.java)

    // Only recoverable errors are looked up: a null code, "ApiError" or "timeout" comes here,
    // while any other code goes to checkInGenerateQrCodeErrorDataC. A lookup is made with the
    // error's correlationId.
    val anyCheckInGenerateQrCodeEmptyInputE =
            checkInGenerateQrCodeErrorE.filter { error -> error.isRecoverableError }
                .takeUntilOther(checkInUserGenerateQrCodeE).map(
            { error -> error.correlationId },
        ).cacheSubscribeBuffered()

    // switchMapSingle lets a newer correlation id cancel an unfinished lookup.
    val anyCheckInGenerateQrCodeErrorDataE =
        anyCheckInGenerateQrCodeEmptyInputE.switchMapSingle { request -> queryReference.query(request) }
            .cacheSubscribe()

    // A ClubHolder lookup answer starts a retry; its unwrapped value is what
    // createQrCodeRequestStream receives.
    val anyCheckInGenerateQrCodeClubHolderDataE =
        anyCheckInGenerateQrCodeErrorDataE.ofType(ClubHolder::class.java).map(
            { clubHolder -> clubHolder.value },
        ).cacheSubscribe()

    // An EmptyInput answer is not retried; its request is passed to the outgoing stream instead.
    val anyCheckInGenerateQrCodeEmptyInputDataE =
        anyCheckInGenerateQrCodeErrorDataE.ofType(EmptyInput::class.java).map(
            { emptyInput -> emptyInput.request },
        ).materialize()
            .cacheSubscribe()

    // Each ClubHolder value makes one retry, combined with the latest remote accounts and club
    // holders.
    val checkInGenerateQrCodeC =
        createQrCodeRequestStream(
            anyCheckInGenerateQrCodeClubHolderDataE,
            remoteAccountsC,
            clubHoldersC,
            familyMemberApiCallAdapter
        ).cacheSubscribe()

    // withLatestFrom drops successes that arrive before clubHoldersC has emitted anything.
    val checkInGenerateQrCodeSuccessDataC =
        checkInGenerateQrCodeC.ofType(ActionResult::class.java).map { result -> result.data }
            .withLatestFrom(clubHoldersC) { data, holders -> IndexedCombiner(3)(data!!, holders!!) }
            .cacheSubscribeBuffered()

    // Cleared whenever the club id changes
    val checkInUserQrCodeDataC =
        Observable.mergeArray(
            checkInUserClubHolderC.map { clubHolder -> OptionalValue(clubHolder) },
            checkInGenerateQrCodeSuccessDataC.map { clubHolder -> OptionalValue(clubHolder) },
            clubIdC.map { OptionalValue(null) }
        ).startWith(OptionalValue(null))
            .cacheSubscribeBuffered()

    val checkInFamilyMemberWithTokenE =
        checkInFamilyMemberGenerateQrCodeE.skipUntilOther(tokenS)

    // Each request carries the token, the club and the family member id.
    val checkInFamilyGenerateQrCodeRequestE =
        (
            checkInFamilyMemberWithTokenE.map { (event, token) -> Triple(token, event.clubId, event.familyMemberId) }).switchMapSingle(
            { request -> userApiCallAdapter.generateQrCode(request, scheduler) },
        ).cacheSubscribeBuffered()

    // Mirrors the user chain above, but the request triple also carries the family member id.
    val checkInFamilyMemberGenerateQrCodeSuccessE =
        checkInFamilyGenerateQrCodeRequestE.ofType(ActionResult::class.java)

    val checkInFamilyMemberGenerateQrCodeSuccessDataE =
        checkInFamilyMemberGenerateQrCodeSuccessE.map { result -> result.data }
            .cacheSubscribeBuffered()

    val checkInFamilyMemberClubHolderC = checkInFamilyMemberGenerateQrCodeSuccessDataE
        .withLatestFrom(clubHoldersC) { data, holders ->
            IndexedCombiner(4)(data!!, holders!!)
        }.cacheSubscribeBuffered()

    val checkInFamilyMemberGenerateQrCodeErrorE = checkInFamilyGenerateQrCodeRequestE
        .ofType(ErrorResult::class.java)

    // Family errors use the same isRecoverableError split as user errors.
    val anyCheckInFamilyMemberEmptyInputE =
            checkInFamilyMemberGenerateQrCodeErrorE.filter { error -> error.isRecoverableError }
                .takeUntilOther(checkInFamilyMemberGenerateQrCodeE).map(
            { error -> error.correlationId },
        ).cacheSubscribe()

    val anyCheckInFamilyMemberErrorDataE =
        anyCheckInFamilyMemberEmptyInputE.switchMapSingle { request -> queryReference.query(request) }
            .cacheSubscribe()

    val anyCheckInFamilyMemberClubHolderDataE =
        anyCheckInFamilyMemberErrorDataE.ofType(ClubHolder::class.java).map(
            { clubHolder -> clubHolder.value },
        ).cacheSubscribe()

    val anyCheckInFamilyMemberEmptyInputDataE =
        anyCheckInFamilyMemberErrorDataE.ofType(EmptyInput::class.java).map(
            { emptyInput -> emptyInput.request },
        ).materialize()
            .cacheSubscribe()

    // The second value is the family member id from the latest family event, so a retry targets
    // the member most recently asked for.
    val checkInFamilyMemberGenerateQrCodeC =
        createQrCodeRequestStream(
            anyCheckInFamilyMemberClubHolderDataE,
            checkInFamilyMemberGenerateQrCodeE.map { event -> event.familyMemberId },
            clubHoldersC,
            familyMemberApiCallAdapter
        ).cacheSubscribeBuffered()

    val checkInFamilyMemberGenerateQrCodeSuccessDataC =
        checkInFamilyMemberGenerateQrCodeC.ofType(ActionResult::class.java).map { result -> result.data }
            .withLatestFrom(clubHoldersC) { data, holders -> IndexedCombiner(5)(data!!, holders!!) }
            .cacheSubscribeBuffered()

    // Cleared whenever the club id changes
    val checkInFamilyMemberQrCodeDataC =
        Observable.mergeArray(
            checkInFamilyMemberClubHolderC.map { clubHolder -> OptionalValue(clubHolder) },
            checkInFamilyMemberGenerateQrCodeSuccessDataC.map { clubHolder -> OptionalValue(clubHolder) },
            clubIdC.map { OptionalValue(null) }
        ).startWith(OptionalValue(null))
            .cacheSubscribeBuffered()

    // Only emits when the in-progress flag actually changes
    val checkInGenerateQrCodeInProgressS =
            Observable.mergeArray(
                checkInUserGenerateQrCodeE.map { true },
                checkInFamilyMemberGenerateQrCodeE.map { true },
                anyCheckInGenerateQrCodeEmptyInputE.map { false },
                anyCheckInFamilyMemberEmptyInputE.map { false },
                checkInUserGenerateQrCodeRequestE.map { false },
                checkInGenerateQrCodeC.map { false },
                checkInFamilyGenerateQrCodeRequestE.map { false },
                checkInFamilyMemberGenerateQrCodeC.map { false }
            ).startWith(false).distinctUntilChanged().cacheSubscribeBuffered()

    // Gathers non-recoverable errors from both first requests and both retries. Example: code
    // "timeout" is excluded here, and any code outside the three recoverable cases is included.
    val checkInGenerateQrCodeErrorDataC =
                Observable
                    .merge(
                        checkInUserGenerateQrCodeRequestE,
                        checkInGenerateQrCodeC,
                        checkInFamilyGenerateQrCodeRequestE,
                        checkInFamilyMemberGenerateQrCodeC
                    )
                    .ofType(ErrorResult::class.java).filter(
                { error -> !error.isRecoverableError },
            ).map(
            { error -> checkInQrCodeFetchErrorRequest(error) },
        ).materialize()

    // Every user event also asks for a memberships refresh; family-member events do not.
    val refreshCheckInGenerateQrCodeRequestE =
        checkInUserGenerateQrCodeE.map { AppEvent.User.MembershipsRefresh.Request }
            .cacheSubscribe()

    // The first part holds state for the screen; the second merges errors, refresh requests and
    // both EmptyInput requests into one outgoing stream.
    return CheckInGenerateQrCodeAppModelOutput(
        CheckInGenerateQrCodeAppOutput(
            checkInSelectedClubIdC,
            checkInGenerateQrCodeInProgressS,
            checkInUserQrCodeDataC,
            checkInFamilyMemberQrCodeDataC
        ),
        Observable.merge(
            checkInGenerateQrCodeErrorDataC,
            refreshCheckInGenerateQrCodeRequestE,
            anyCheckInFamilyMemberEmptyInputDataE,
            anyCheckInGenerateQrCodeEmptyInputDataE
        )
    )
}

/**
 * Unlike the first requests, flatMapSingle lets overlapping retries all finish. withLatestFrom
 * drops any value from clubHolderUserC that arrives before observable and clubHoldersC have both
 * emitted.
 */
fun createQrCodeRequestStream(
    clubHolderUserC: Observable<*>,
    observable: pg.g_2<*>,
    clubHoldersC: Observable<*>,
    apiCallAdapter: (Any?, Any?, Any?) -> Any?
): Observable<*> =
    (
        clubHolderUserC
            .withLatestFrom(observable, clubHoldersC) { clubHolder, value, holders -> Triple(clubHolder, value, holders) }).flatMapSingle(
        { request -> apiCallAdapter.generateQrCode(request) },
    )

// True for errors without a code, API errors and timeouts
val ErrorResult.isRecoverableError: Boolean
    get() = code == null || code == "ApiError" || code == "timeout"
