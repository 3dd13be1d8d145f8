package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.repo.BookPtI
import com.talsatro.nortevan.data.repo.CancelPtI
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import com.talsatro.nortevan.util.LifecycleCallbackType
import app.output.ApiCallAdapter
import model.BoundFunction
import model.DbQueryLoader
import model.DbQueryMapper
import app.output.DbQueryReference
import model.EffectMappers
import model.EventMapper
import model.FunctionAdapter
import app.output.FunctionWrapper
import app.output.IndexedCombiner
import app.output.IndexedFunctionAdapter
import model.IndexedMapper
import model.PairCombiner
import app.output.PtAppModelOutput
import app.output.PtAppOutput
import app.output.StateMapper
import app.output.SwitchFunction
import result.ActionResult
import result.ErrorResult
import result.LoadError
import result.LoadedData
import result.RequestResult
import result.RequestSuccess
import rx.cacheSubscribe
import rx.cacheSubscribeBuffered
import rx.firstEmission
import rx.mapBoolean
import rx.materializeLatest
import rx.withInput

/**
 * Builds the trainer-details output from user events, the data repository and three policy
 * queries; the returned PtAppOutput carries the model streams and one error-effect stream.
 */
fun buildPtTrainerDetails(
    events: dg.e_2<*>,
    dataRepo: DataRepo,
    tokenS: pg.g_2<*>,
    selectedClubS: pg.g_2<*>,
    bookAdapter: ApiCallAdapter,
    cancelAdapter: ApiCallAdapter,
    bookPolicy: DbQueryReference,
    cancelPolicy: DbQueryReference,
    changeClubPolicy: DbQueryReference,
    configS: cg.c_2<*>,
    scheduler: pg.o_2
): PtAppOutput {

    val chooseTrainerS = events.F(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java)
    val trainerS = dh.f0_2(chooseTrainerS, IndexedFunctionAdapter(IndexedMapper(3), 10), 3)
        .cacheSubscribeBuffered()

    val refreshEventS = events.F(AppEvent.User.Refresh::class.java)
    // Either a Refresh event accepted by RefreshEventFilter3 or a RefreshTrainings event feeds
    // refreshS, which re-triggers the details request below.
    val refreshS = pg.g_2.B(
        dh.a0_2(refreshEventS, FunctionAdapter(RefreshEventFilter3, 2), 0).e(AppEvent.User.Refresh::class.java),
        events.F(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java)
    ).cacheSubscribe()

    val bookEventS = events.F(AppEvent.User.PersonalTrainings.Book::class.java)
    val bookS = dh.f0_2(bookEventS, IndexedFunctionAdapter(IndexedMapper(10), 22), 3)
        .cacheSubscribe()
    // The booking call reads bookS twice, directly and through a mapped copy, so both arguments
    // come from the same cached booking events.
    val bookOutput: FetchOutputI<BookPtI, RequestResult> =
        dataRepo.bookPt(tokenS, bookS, dh.f0_2(bookS, FunctionWrapper(IndexedMapper(20), 3), 3))
    val bookResultS = bookOutput.streamS.firstEmission().cacheSubscribeBuffered()
    val bookLoadingS = bookOutput.isLoadingS.I(false).cacheSubscribeBuffered()

    val cancelEventS = events.F(AppEvent.User.PersonalTrainings.CancelBooking::class.java)
    val cancelS = dh.f0_2(cancelEventS, FunctionWrapper(StateMapper(1), 15), 3)
        .cacheSubscribe()
    // Cancelling mirrors booking: cancelS is passed directly and through a mapped copy.
    val cancelOutput: FetchOutputI<CancelPtI, RequestResult> =
        dataRepo.cancelPtBooking(tokenS, cancelS, dh.f0_2(cancelS, FunctionWrapper(StateMapper(5), 16), 3))
    val cancelResultS = cancelOutput.streamS.firstEmission().cacheSubscribeBuffered()
    val cancelLoadingS = cancelOutput.isLoadingS.I(false).cacheSubscribeBuffered()

    val clubUpdatesS = selectedClubS.materializeLatest()
    // The same identity and equality pair is passed to every dh.p_2 call below.
    val identity = wg.c_2.a
    val equality = wg.c_2.g
    val clubIdS = dh.f0_2(
        dh.p_2(clubUpdatesS, identity, equality, 0),
        IndexedFunctionAdapter(IndexedMapper(8), 19),
        3
    ).cacheSubscribeBuffered()

    // The cancel-policy query is keyed on clubIdS; the data and error branches below both read
    // this one cached result.
    val cancelPolicyResultS = clubIdS.r(FunctionWrapper(DbQueryMapper(cancelPolicy, 0), 0))
        .cacheSubscribeBuffered()
    val cancelPolicyDataS = dh.f0_2(
        dh.a0_2(cancelPolicyResultS, FunctionWrapper(IndexedMapper(27), 11), 0),
        FunctionWrapper(StateMapper(6), 22),
        3
    ).cacheSubscribeBuffered()
    val cancelPolicyErrorS = dh.f0_2(
        dh.a0_2(cancelPolicyResultS, IndexedFunctionAdapter(StateMapper(11), 9), 0),
        IndexedFunctionAdapter(IndexedMapper(4), 11),
        3
    ).cacheSubscribe()
    // Data and error outcomes of the cancel policy are joined into one state, used both for the
    // trainer request and for trainingsStateS.
    val cancelPolicyStateS = dh.p_2(
        pg.g_2.B(
            dh.f0_2(cancelPolicyDataS, IndexedFunctionAdapter(IndexedMapper(5), 12), 3),
            dh.f0_2(cancelPolicyErrorS, IndexedFunctionAdapter(IndexedMapper(6), 13), 3)
        ),
        identity,
        equality,
        0
    ).cacheSubscribeBuffered()

    // The trainer selection is paired with the cancel-policy state before any details or trainings
    // request is built from it.
    val trainerWithPolicyS = pg.g_2.l(
        trainerS,
        dh.f0_2(cancelPolicyStateS, IndexedFunctionAdapter(IndexedMapper(7), 14), 3).cacheSubscribeBuffered(),
        IndexedCombiner(6)
    )
    val trainerRequestS = dh.f0_2(
        dh.a0_2(trainerWithPolicyS, IndexedFunctionAdapter(IndexedMapper(9), 15), 0),
        IndexedFunctionAdapter(IndexedMapper(11), 16),
        3
    ).cacheSubscribeBuffered()

    // The book policy is keyed on its own stream derived from selectedClubS, not on clubIdS.
    val clubKeyS = dh.p_2(
        dh.f0_2(selectedClubS.materializeLatest(), IndexedFunctionAdapter(IndexedMapper(12), 17), 3),
        identity,
        equality,
        0
    ).cacheSubscribeBuffered()
    val bookPolicyResultS = clubKeyS.M(IndexedFunctionAdapter(BoundFunction(28, bookPolicy), 18))
        .cacheSubscribeBuffered()
    val bookPolicyDataS = dh.f0_2(
        bookPolicyResultS.F(LoadedData::class.java),
        IndexedFunctionAdapter(IndexedMapper(13), 20),
        3
    ).I(emptyList()).cacheSubscribeBuffered()
    val bookPolicyErrorS = bookPolicyResultS.F(LoadError::class.java).cacheSubscribe()

    val pairCombiner = mh.a_2.Y
    val detailsRequestS = pg.g_2.l(
        pg.g_2.l(configS, tokenS, pairCombiner),
        trainerRequestS,
        IndexedCombiner(7)
    ).cacheSubscribeBuffered()
    // Details are fetched for each new request and fetched again on refresh, using the latest
    // request as input.
    val detailsTriggerS = pg.g_2.B(detailsRequestS, refreshS.withInput(detailsRequestS))
    val detailsResultS = dh.f0_2(
        detailsTriggerS,
        FunctionWrapper(SwitchFunction(19, scheduler, bookAdapter), 19),
        1
    ).cacheSubscribeBuffered()
    val detailsSuccessS = detailsResultS.F(ActionResult::class.java)
    val detailsErrorS = detailsResultS.F(ErrorResult::class.java)
    // Loading is derived from three sources: a new request, a success and an error.
    val detailsLoadingS = pg.g_2.C(
        dh.f0_2(detailsRequestS, IndexedFunctionAdapter(IndexedMapper(14), 21), 3),
        dh.f0_2(detailsSuccessS, IndexedFunctionAdapter(IndexedMapper(15), 23), 3),
        dh.f0_2(detailsErrorS, IndexedFunctionAdapter(IndexedMapper(16), 24), 3)
    ).I(false).cacheSubscribeBuffered()
    // Successful details and details errors both feed detailsS.
    val detailsS = pg.g_2.B(
        dh.f0_2(
            dh.f0_2(detailsSuccessS, IndexedFunctionAdapter(IndexedMapper(17), 25), 3),
            IndexedFunctionAdapter(IndexedMapper(18), 26),
            3
        ),
        dh.f0_2(detailsErrorS, IndexedFunctionAdapter(IndexedMapper(19), 27), 3)
    ).I(emptyList()).cacheSubscribeBuffered()

    // Trainings reload on a RefreshTrainings event and after a successful booking or cancellation,
    // so slots reflect the change.
    val trainingsRefreshS = dh.f0_2(
        pg.g_2.C(
            events.F(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
            bookResultS.materializeLatest().F(RequestSuccess::class.java),
            cancelResultS.materializeLatest().F(RequestSuccess::class.java)
        ),
        EventMapper(24),
        3
    ).cacheSubscribe()

    val resumeS = screenLifecycleStream(events, Screen.PT_TRAINER_DETAILS, LifecycleCallbackType.RESUME)
        .withInput(configS)
    // The trainings date comes either from the screen resuming, paired with the current config, or
    // from an explicit LoadTrainingsForDate event.
    val trainingsDateS = pg.g_2.B(
        dh.f0_2(resumeS, IndexedFunctionAdapter(IndexedMapper(21), 28), 3),
        dh.f0_2(
            events.F(AppEvent.User.PersonalTrainings.LoadTrainingsForDate::class.java),
            IndexedFunctionAdapter(IndexedMapper(22), 29),
            3
        )
    )
    // The request tuple is token, trainer request, date and config; it passes through dh.p_2
    // before it triggers a fetch.
    val trainingsParamsS = pg.g_2.l(
        pg.g_2.l(dh.p_2(tokenS, identity, equality, 0), trainerRequestS, pairCombiner),
        pg.g_2.l(trainingsDateS, configS, pairCombiner),
        IndexedCombiner(8)
    )
    val trainingsRequestS = dh.p_2(trainingsParamsS, identity, equality, 0).cacheSubscribeBuffered()
    val trainingsTriggerS = pg.g_2.B(trainingsRequestS, trainingsRefreshS.withInput(trainingsRequestS))
        .cacheSubscribe()
    val trainingsResultS = dh.f0_2(
        trainingsTriggerS,
        FunctionWrapper(SwitchFunction(18, scheduler, cancelAdapter), 17),
        1
    ).cacheSubscribeBuffered()
    val trainingsSuccessS = trainingsResultS.F(ActionResult::class.java)
    val trainingsErrorS = trainingsResultS.F(ErrorResult::class.java)
    val trainingsLoadingS = pg.g_2.C(
        dh.f0_2(trainingsTriggerS, FunctionWrapper(IndexedMapper(23), 1), 3),
        dh.f0_2(trainingsSuccessS, FunctionWrapper(IndexedMapper(24), 2), 3),
        dh.f0_2(trainingsErrorS, FunctionWrapper(IndexedMapper(25), 4), 3)
    ).I(false).cacheSubscribeBuffered()

    val changeClubPolicyResultS = clubIdS.r(FunctionWrapper(DbQueryLoader(changeClubPolicy, 0), 5))
        .cacheSubscribeBuffered()
    val changeClubPolicyDataS = dh.f0_2(
        dh.f0_2(
            dh.f0_2(
                changeClubPolicyResultS.F(LoadedData::class.java),
                FunctionWrapper(IndexedMapper(26), 6),
                3
            ),
            FunctionWrapper(IndexedMapper(28), 7),
            3
        ),
        FunctionWrapper(IndexedMapper(29), 8),
        3
    ).cacheSubscribeBuffered()
    val changeClubPolicyErrorS = changeClubPolicyResultS.F(LoadError::class.java).cacheSubscribe()

    // Trainings are combined with book policy, selected club and cancel-policy state;
    // trainingsErrorS is merged in alongside in trainingsS.
    val trainingsStateS = pg.g_2.j(
        dh.f0_2(trainingsSuccessS, FunctionWrapper(StateMapper(0), 9), 3).I(emptyList()).cacheSubscribeBuffered(),
        bookPolicyDataS,
        selectedClubS.materializeLatest(),
        cancelPolicyStateS,
        IndexedCombiner(9)
    )
    val trainingsS = pg.g_2.B(
        trainingsStateS,
        dh.f0_2(trainingsErrorS, FunctionWrapper(StateMapper(2), 10), 3)
    ).I(emptyList()).cacheSubscribeBuffered()
    // Each slot list pairs the change-club policy data with the current trainings.
    val slotsS = pg.g_2.l(changeClubPolicyDataS, trainingsS, FunctionWrapper(PairCombiner(28), 12))
        .cacheSubscribeBuffered()

    val selectSlotS = events.F(AppEvent.User.PersonalTrainings.SelectSlot::class.java)
    // A selected slot is computed against the current slots, so a slot list change also updates
    // the selection.
    val selectedSlotS = pg.g_2.l(
        slotsS,
        dh.f0_2(selectSlotS, FunctionWrapper(StateMapper(3), 13), 3).cacheSubscribe(),
        IndexedCombiner(10)
    ).I(emptyList()).cacheSubscribeBuffered()

    val trainingsLoadingChangeS = trainingsLoadingS.mapBoolean(true, false).cacheSubscribe()
    // Details loading and trainings loading both feed the single loadingS.
    val loadingS = pg.g_2.B(detailsLoadingS, trainingsLoadingS).cacheSubscribeBuffered()

    val model = PtAppModelOutput(
        detailsS,
        slotsS,
        selectedSlotS,
        bookResultS,
        cancelResultS,
        loadingS,
        bookLoadingS,
        cancelLoadingS,
        trainingsLoadingChangeS
    )

    // All error streams merged into one
    val errorS = pg.g_2.u(
        listOf(
            bookPolicyErrorS,
            dh.f0_2(cancelPolicyErrorS, FunctionWrapper(StateMapper(4), 14), 3),
            changeClubPolicyErrorS,
            trainingsErrorS,
            detailsErrorS
        )
    ).r(identity)
    // Every error from policies, trainings and details reaches the screen only through this effect
    // stream, mapped by EffectMappers.errorEffect.
    val effectS = dh.f0_2(errorS, FunctionAdapter(EffectMappers.errorEffect, 0), 3).materializeLatest()

    return PtAppOutput(model, effectS)
}
