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
import app.result.ActionResult
import app.result.ClubHolder
import app.result.EmptyInput
import app.result.ErrorResult
import app.support.toOptional

fun createCheckInQrEpics(
    eventSubject: dg.e_2,
    clubIdC: dh.f0_2,
    tokenS: pg.g_2,
    clubHoldersC: cg.c_2,
    remoteAccountsS: pg.g_2,
    apiInvoker: ApiInvoker,
    userApiCallAdapter: ApiCallAdapter,
    familyMemberApiCallAdapter: ApiCallAdapter,
    queryReference: DbQueryReference,
    scheduler: pg.o_2
): CheckInGenerateQrCodeAppModelOutput {
    val checkInUserGenerateQrCodeE =
        eventSubject.F(AppEvent.User.CheckInUserGenerateQrCode::class.java).cacheSubscribe()

    val checkInFamilyMemberGenerateQrCodeE =
        eventSubject.F(AppEvent.User.CheckInFamilyMemberGenerateQrCode::class.java).cacheSubscribe()

    // Only the first club id selected through a user generate request is kept.
    val checkInSelectedClubIdC =
        dh.f0_2(checkInUserGenerateQrCodeE, { event -> event.clubId }, 3)
            .firstEmission()
            .cacheSubscribeBuffered()

    // Generate requests are ignored until tokenS emits, so no call is made without a token. The
    // result pairs each event with the token, which is why the token is destructured as the second
    // component.
    val checkInGenerateQrCodeRequestWithToken =
        checkInUserGenerateQrCodeE.skipUntilOther(tokenS)

    val checkInUserGenerateQrCodeRequestE =
        ch.f_2(
            dh.f0_2(checkInGenerateQrCodeRequestWithToken, { (_, token) -> token }, 3),
            { token -> apiInvoker.generateQrCode(token, scheduler) },
            1
        ).cacheSubscribeBuffered()

    val checkInUserGenerateQrCodeSuccessE =
        checkInUserGenerateQrCodeRequestE
            .F(ActionResult::class.java)

    val checkInUserGenerateQrCodeSuccessDataE =
        dh.f0_2(checkInUserGenerateQrCodeSuccessE, { result -> result.data }, 3)
            .cacheSubscribe()

    // The club holder is looked up by the club id returned in the response, not the one from the
    // request.
    val checkInUserClubHolderC = checkInUserGenerateQrCodeSuccessDataE
        .P(clubHoldersC) { data, holders -> holders.of(data.clubId) }
        .cacheSubscribeBuffered()

    // The accounts stream is made optional and materialized before the club holder is read, so an
    // absent or failed accounts value still emits.
    val remoteAccountsC =
        dh.f0_2(remoteAccountsS.toOptional().materialize(), { accounts -> accounts.clubHolder }, 3)
            .cacheSubscribeBuffered()

    val checkInGenerateQrCodeErrorE = checkInUserGenerateQrCodeRequestE
        .F(ErrorResult::class.java)

    // Only recoverable errors take this path, keyed by their correlation id. The takeUntilOther
    // call ties it to the user request events so it stops once a new generate request arrives.
    val anyCheckInGenerateQrCodeEmptyInputE =
        dh.f0_2(
            dh.a0_2(checkInGenerateQrCodeErrorE, { error -> error.isRecoverableError }, 0)
                .takeUntilOther(checkInUserGenerateQrCodeE),
            { error -> error.correlationId },
            3
        ).cacheSubscribeBuffered()

    // The correlation id is looked up in the database. A ClubHolder result leads to a second
    // generateQrCode call, and an EmptyInput result is forwarded as its original request.
    val anyCheckInGenerateQrCodeErrorDataE =
        ch.f_2(anyCheckInGenerateQrCodeEmptyInputE, { request -> queryReference.query(request) }, 1)
            .cacheSubscribe()

    val anyCheckInGenerateQrCodeClubHolderDataE =
        dh.f0_2(
            anyCheckInGenerateQrCodeErrorDataE.F(ClubHolder::class.java),
            { clubHolder -> clubHolder.value },
            3
        ).cacheSubscribe()

    val anyCheckInGenerateQrCodeEmptyInputDataE =
        dh.f0_2(
            anyCheckInGenerateQrCodeErrorDataE.F(EmptyInput::class.java),
            { emptyInput -> emptyInput.request },
            3
        ).materialize()
            .cacheSubscribe()

    // For the user path, the second value paired with each club holder comes from remote accounts.
    // The family path pairs it with the family member id instead.
    val checkInGenerateQrCodeC =
        createQrCodeRequestStream(
            anyCheckInGenerateQrCodeClubHolderDataE,
            remoteAccountsC,
            clubHoldersC,
            familyMemberApiCallAdapter
        ).cacheSubscribe()

    val checkInGenerateQrCodeSuccessDataC =
        dh.f0_2(checkInGenerateQrCodeC.F(ActionResult::class.java), { result -> result.data }, 3)
            .P(clubHoldersC) { data, holders -> holders.of(data.clubId) }
            .cacheSubscribeBuffered()

    // Cleared whenever the club id changes
    val checkInUserQrCodeDataC =
        pg.g_2.D(
            dh.f0_2(checkInUserClubHolderC, { clubHolder -> OptionalValue(clubHolder) }, 3),
            dh.f0_2(checkInGenerateQrCodeSuccessDataC, { clubHolder -> OptionalValue(clubHolder) }, 3),
            dh.f0_2(clubIdC, { OptionalValue(null) }, 3)
        ).I(OptionalValue(null))
            .cacheSubscribeBuffered()

    // Family member requests are held back until a token exists, as on the user path.
    val checkInFamilyMemberWithTokenE =
        checkInFamilyMemberGenerateQrCodeE.skipUntilOther(tokenS)

    // Each request carries the family member id together with the token.
    val checkInFamilyGenerateQrCodeRequestE =
        ch.f_2(
            dh.f0_2(checkInFamilyMemberWithTokenE, { (event, token) -> event.familyMemberId to token }, 3),
            { request -> userApiCallAdapter.generateQrCode(request, scheduler) },
            1
        ).cacheSubscribeBuffered()

    val checkInFamilyMemberGenerateQrCodeSuccessE =
        checkInFamilyGenerateQrCodeRequestE.F(ActionResult::class.java)

    val checkInFamilyMemberGenerateQrCodeSuccessDataE =
        dh.f0_2(checkInFamilyMemberGenerateQrCodeSuccessE, { result -> result.data }, 3)
            .cacheSubscribeBuffered()

    val checkInFamilyMemberClubHolderC = checkInFamilyMemberGenerateQrCodeSuccessDataE
        .P(clubHoldersC) { data, holders ->
            holders.of(data.clubId)
        }.cacheSubscribeBuffered()

    val checkInFamilyMemberGenerateQrCodeErrorE = checkInFamilyGenerateQrCodeRequestE
        .F(ErrorResult::class.java)

    val anyCheckInFamilyMemberEmptyInputE =
        dh.f0_2(
            dh.a0_2(checkInFamilyMemberGenerateQrCodeErrorE, { error -> error.isRecoverableError }, 0)
                .takeUntilOther(checkInFamilyMemberGenerateQrCodeE),
            { error -> error.correlationId },
            3
        ).cacheSubscribe()

    val anyCheckInFamilyMemberErrorDataE =
        ch.f_2(anyCheckInFamilyMemberEmptyInputE, { request -> queryReference.query(request) }, 1)
            .cacheSubscribe()

    val anyCheckInFamilyMemberClubHolderDataE =
        dh.f0_2(
            anyCheckInFamilyMemberErrorDataE.F(ClubHolder::class.java),
            { clubHolder -> clubHolder.value },
            3
        ).cacheSubscribe()

    val anyCheckInFamilyMemberEmptyInputDataE =
        dh.f0_2(
            anyCheckInFamilyMemberErrorDataE.F(EmptyInput::class.java),
            { emptyInput -> emptyInput.request },
            3
        ).materialize()
            .cacheSubscribe()

    val checkInFamilyMemberGenerateQrCodeC =
        createQrCodeRequestStream(
            anyCheckInFamilyMemberClubHolderDataE,
            dh.f0_2(checkInFamilyMemberGenerateQrCodeE, { event -> event.familyMemberId }, 3),
            clubHoldersC,
            familyMemberApiCallAdapter
        ).cacheSubscribeBuffered()

    val checkInFamilyMemberGenerateQrCodeSuccessDataC =
        dh.f0_2(checkInFamilyMemberGenerateQrCodeC.F(ActionResult::class.java), { result -> result.data }, 3)
            .P(clubHoldersC) { data, holders -> holders.of(data.clubId) }
            .cacheSubscribeBuffered()

    // Cleared whenever the club id changes
    val checkInFamilyMemberQrCodeDataC =
        pg.g_2.D(
            dh.f0_2(checkInFamilyMemberClubHolderC, { clubHolder -> OptionalValue(clubHolder) }, 3),
            dh.f0_2(checkInFamilyMemberGenerateQrCodeSuccessDataC, { clubHolder -> OptionalValue(clubHolder) }, 3),
            dh.f0_2(clubIdC, { OptionalValue(null) }, 3)
        ).I(OptionalValue(null))
            .cacheSubscribeBuffered()

    // Only emits when the in-progress flag actually changes
    val checkInGenerateQrCodeInProgressS =
        dh.p_2(
            pg.g_2.D(
                dh.f0_2(checkInUserGenerateQrCodeE, { true }, 3),
                dh.f0_2(checkInFamilyMemberGenerateQrCodeE, { true }, 3),
                dh.f0_2(anyCheckInGenerateQrCodeEmptyInputE, { false }, 3),
                dh.f0_2(anyCheckInFamilyMemberEmptyInputE, { false }, 3),
                dh.f0_2(checkInUserGenerateQrCodeRequestE, { false }, 3),
                dh.f0_2(checkInGenerateQrCodeC, { false }, 3),
                dh.f0_2(checkInFamilyGenerateQrCodeRequestE, { false }, 3),
                dh.f0_2(checkInFamilyMemberGenerateQrCodeC, { false }, 3)
            ).I(false),
            wg.c_2.a,
            wg.c_2.g,
            0
        ).cacheSubscribeBuffered()

    // Only errors that are not recoverable reach the error output. This filter is the complement
    // of the recoverable-error paths, so each error from these four request streams goes to
    // exactly one of the two.
    val checkInGenerateQrCodeErrorDataC =
        dh.f0_2(
            dh.a0_2(
                pg.g_2
                    .A(
                        checkInUserGenerateQrCodeRequestE,
                        checkInGenerateQrCodeC,
                        checkInFamilyGenerateQrCodeRequestE,
                        checkInFamilyMemberGenerateQrCodeC
                    )
                    .F(ErrorResult::class.java),
                { error -> !error.isRecoverableError },
                0
            ),
            { error -> checkInQrCodeFetchErrorRequest(error) },
            3
        ).materialize()

    // Every user generate request also asks for a memberships refresh.
    val refreshCheckInGenerateQrCodeRequestE =
        dh.f0_2(checkInUserGenerateQrCodeE, { AppEvent.User.MembershipsRefresh.Request }, 3)
            .cacheSubscribe()

    // The second argument merges fatal error data, the refresh request and the requests recovered
    // from EmptyInput lookups into a single output.
    return CheckInGenerateQrCodeAppModelOutput(
        CheckInGenerateQrCodeAppOutput(
            checkInSelectedClubIdC,
            checkInGenerateQrCodeInProgressS,
            checkInUserQrCodeDataC,
            checkInFamilyMemberQrCodeDataC
        ),
        pg.g_2.A(
            checkInGenerateQrCodeErrorDataC,
            refreshCheckInGenerateQrCodeRequestE,
            anyCheckInFamilyMemberEmptyInputDataE,
            anyCheckInGenerateQrCodeEmptyInputDataE
        )
    )
}

/**
 * Each club holder is combined with the latest value from the observable and with the current club
 * holders. The resulting Triple is passed as the request to generateQrCode.
 */
fun createQrCodeRequestStream(
    clubHolderUserC: cg.c_2,
    observable: pg.g_2,
    clubHoldersC: cg.c_2,
    apiCallAdapter: ApiCallAdapter
): dh.f0_2 =
    dh.f0_2(
        clubHolderUserC
            .O(observable, clubHoldersC) { clubHolder, value, holders -> Triple(clubHolder, value, holders) },
        { request -> apiCallAdapter.generateQrCode(request) },
        1
    )

// True for errors without a code, API errors and timeouts
val ErrorResult.isRecoverableError: Boolean
    get() = code == null || code == "ApiError" || code == "timeout"
