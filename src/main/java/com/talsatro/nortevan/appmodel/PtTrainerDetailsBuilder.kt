/*
 * Builds the personal-trainer details screen as a graph of Rx streams fed by the app event stream,
 * the data repository and the token, club and config streams. User events are split by type: book
 * and cancel requests go to the repository, club changes drive three policy queries, and a chosen
 * trainer combined with the cancel-policy state forms the request behind the details and trainings
 * fetches. Fetch results, policy data and loading flags are folded into the model streams. The
 * book, cancel and change-club policy errors, the cancel-policy error and the fetch errors are
 * merged into one effect stream returned beside the model.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.repo.BookPtI
import com.talsatro.nortevan.data.repo.CancelPtI
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import com.talsatro.nortevan.util.LifecycleCallbackType
import model.BoundFunction
import model.DbQueryLoader
import model.DbQueryMapper
import model.EffectMappers
import model.EventMapper
import model.FunctionAdapter
import app.output.FunctionWrapper
import model.IndexedCombiner
import app.output.IndexedFunctionAdapter
import model.IndexedMapper
import model.PairCombiner
import app.output.PtAppOutput as PtAppModelOutput
import app.output.PtAppModelOutput as PtAppOutput
import app.output.StateMapper
import app.output.SwitchFunction
import app.result.ActionResult
import app.result.ErrorResult
import result.LoadError
import result.LoadedData
import result.RequestResult
import result.RequestSuccess
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.firstEmission
import rx.mapBoolean
import app.navigation.materializeLatest
import rx.withInput
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * bookAdapter is passed only to the details API call and cancelAdapter only to the trainings API
 * call; the repository book and cancel calls receive neither.
 */
fun buildPtTrainerDetails(
    events: dg.e_2<*>,
    dataRepo: DataRepo,
    tokenS: pg.g_2<*>,
    selectedClubS: pg.g_2<*>,
    bookAdapter: ei.c_2<Any?, Any?, Any?>,
    cancelAdapter: ei.c_2<Any?, Any?, Any?>,
    bookPolicy: ei.b_2<Any, Any?>,
    cancelPolicy: ei.b_2<Any, Any?>,
    changeClubPolicy: ei.b_2<Any, Any?>,
    configS: Observable<*>,
    scheduler: pg.o_2
): PtAppOutput {

    val chooseTrainerS = events.ofType(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java)
    val trainerS = chooseTrainerS.map(IndexedFunctionAdapter(IndexedMapper(3), 10))
        .cacheSubscribeBuffered()

    val refreshEventS = events.ofType(AppEvent.User.Refresh::class.java)
    val refreshS = Observable.merge(
        refreshEventS.filter(FunctionAdapter(RefreshEventFilter3, 2)).cast(AppEvent.User.Refresh::class.java),
        events.ofType(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java)
    ).cacheSubscribe()

    val bookEventS = events.ofType(AppEvent.User.PersonalTrainings.Book::class.java)
    val bookS = bookEventS.map(IndexedFunctionAdapter(IndexedMapper(10), 22))
        .cacheSubscribe()
    // bookPt gets the token stream, the book stream and a second stream derived from each book
    // event.
    val bookOutput: FetchOutputI<BookPtI, RequestResult> =
        dataRepo.bookPt(tokenS, bookS, bookS.map(FunctionWrapper(IndexedMapper(20), 3)))
    val bookResultS = bookOutput.streamS.firstEmission().cacheSubscribeBuffered()
    val bookLoadingS = bookOutput.isLoadingS.startWith(false).cacheSubscribeBuffered()

    val cancelEventS = events.ofType(AppEvent.User.PersonalTrainings.CancelBooking::class.java)
    val cancelS = cancelEventS.map(FunctionWrapper(StateMapper(1), 15))
        .cacheSubscribe()
    val cancelOutput: FetchOutputI<CancelPtI, RequestResult> =
        dataRepo.cancelPtBooking(tokenS, cancelS, cancelS.map(FunctionWrapper(StateMapper(5), 16)))
    val cancelResultS = cancelOutput.streamS.firstEmission().cacheSubscribeBuffered()
    val cancelLoadingS = cancelOutput.isLoadingS.startWith(false).cacheSubscribeBuffered()

    val clubUpdatesS = selectedClubS.materializeLatest()
    // distinctUntilChanged stops a re-selection of the same club from re-running the cancel and
    // change-club policy queries.
    val clubIdS = clubUpdatesS.distinctUntilChanged().map(
        IndexedFunctionAdapter(IndexedMapper(8), 19),
    ).cacheSubscribeBuffered()

    val cancelPolicyResultS = clubIdS.flatMap(FunctionWrapper(DbQueryMapper(cancelPolicy, 0), 0))
        .cacheSubscribeBuffered()
    val cancelPolicyDataS = cancelPolicyResultS.filter(FunctionWrapper(IndexedMapper(27), 11)).map(
        FunctionWrapper(StateMapper(6), 22),
    ).cacheSubscribeBuffered()
    val cancelPolicyErrorS = cancelPolicyResultS.filter(IndexedFunctionAdapter(StateMapper(11), 9)).map(
        IndexedFunctionAdapter(IndexedMapper(4), 11),
    ).cacheSubscribe()
    val cancelPolicyStateS =
        Observable.merge(
            cancelPolicyDataS.map(IndexedFunctionAdapter(IndexedMapper(5), 12)),
            cancelPolicyErrorS.map(IndexedFunctionAdapter(IndexedMapper(6), 13))
        ).distinctUntilChanged().cacheSubscribeBuffered()

    // Emits nothing until both a trainer and a policy state exist, then emits on every change of
    // either.
    val trainerWithPolicyS = Observable.combineLatest(
        trainerS,
        cancelPolicyStateS.map(IndexedFunctionAdapter(IndexedMapper(7), 14)).cacheSubscribeBuffered(),
        IndexedCombiner(6)
    )
    val trainerRequestS = trainerWithPolicyS.filter(IndexedFunctionAdapter(IndexedMapper(9), 15)).map(
        IndexedFunctionAdapter(IndexedMapper(11), 16),
    ).cacheSubscribeBuffered()

    // The club key gets its own distinctUntilChanged, so only a change in the mapped key reissues
    // the book-policy query.
    val clubKeyS = selectedClubS.materializeLatest().map(IndexedFunctionAdapter(IndexedMapper(12), 17)).distinctUntilChanged().cacheSubscribeBuffered()
    val bookPolicyResultS = clubKeyS.switchMap(IndexedFunctionAdapter(BoundFunction(28, bookPolicy), 18))
        .cacheSubscribeBuffered()
    val bookPolicyDataS = bookPolicyResultS.ofType(LoadedData::class.java).map(
        IndexedFunctionAdapter(IndexedMapper(13), 20),
    ).startWithArray(emptyList<Any>()).cacheSubscribeBuffered()
    val bookPolicyErrorS = bookPolicyResultS.ofType(LoadError::class.java).cacheSubscribe()

    val pairCombiner = BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> a to b }
    // A details request needs config, token and trainer request to have each emitted at least
    // once.
    val detailsRequestS = Observable.combineLatest(
        Observable.combineLatest(configS, tokenS, pairCombiner),
        trainerRequestS,
        IndexedCombiner(7)
    ).cacheSubscribeBuffered()
    // withInput pairs each refresh with the latest details request, so a refresh repeats the last
    // call instead of building a new request.
    val detailsTriggerS = Observable.merge(detailsRequestS, refreshS.withInput(detailsRequestS))
    // flatMapSingle does not cancel earlier calls, so results from overlapping requests may arrive
    // in any order.
    val detailsResultS = detailsTriggerS.flatMapSingle(
        FunctionWrapper(PtApiCall(19, scheduler, bookAdapter), 19),
    ).cacheSubscribeBuffered()
    val detailsSuccessS = detailsResultS.ofType(ActionResult::class.java)
    val detailsErrorS = detailsResultS.ofType(ErrorResult::class.java)
    val detailsLoadingS = Observable.merge(
        detailsRequestS.map(IndexedFunctionAdapter(IndexedMapper(14), 21)),
        detailsSuccessS.map(IndexedFunctionAdapter(IndexedMapper(15), 23)),
        detailsErrorS.map(IndexedFunctionAdapter(IndexedMapper(16), 24))
    ).startWith(false).cacheSubscribeBuffered()
    val detailsS = Observable.merge(
        detailsSuccessS.map(IndexedFunctionAdapter(IndexedMapper(17), 25)).map(
            IndexedFunctionAdapter(IndexedMapper(18), 26),
        ),
        detailsErrorS.map(IndexedFunctionAdapter(IndexedMapper(19), 27))
    ).startWithArray(emptyList<Any>()).cacheSubscribeBuffered()

    // Trainings reload on an explicit RefreshTrainings event or after a book or cancel request
    // succeeds.
    val trainingsRefreshS =
        Observable.merge(
            events.ofType(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
            bookResultS.materializeLatest().ofType(RequestSuccess::class.java),
            cancelResultS.materializeLatest().ofType(RequestSuccess::class.java)
        ).map(
        EventMapper(24),
    ).cacheSubscribe()

    // The screen's resume callback paired with config supplies one of the two date sources below.
    val resumeS = screenLifecycleStream(events, Screen.PT_TRAINER_DETAILS, LifecycleCallbackType.RESUME)
        .withInput(configS)
    val trainingsDateS = Observable.merge(
        resumeS.map(IndexedFunctionAdapter(IndexedMapper(21), 28)),
        events.ofType(AppEvent.User.PersonalTrainings.LoadTrainingsForDate::class.java).map(
            IndexedFunctionAdapter(IndexedMapper(22), 29),
        )
    )
    // The request tuple is token, trainer request, date and config; it passes through distinctUntilChanged
    // before it triggers a fetch.
    val trainingsParamsS = Observable.combineLatest(
        Observable.combineLatest(tokenS.distinctUntilChanged(), trainerRequestS, pairCombiner),
        Observable.combineLatest(trainingsDateS, configS, pairCombiner),
        IndexedCombiner(8)
    )
    val trainingsRequestS = trainingsParamsS.distinctUntilChanged().cacheSubscribeBuffered()
    val trainingsTriggerS = Observable.merge(trainingsRequestS, trainingsRefreshS.withInput(trainingsRequestS))
        .cacheSubscribe()
    val trainingsResultS = trainingsTriggerS.flatMapSingle(
        FunctionWrapper(PtApiCall(18, scheduler, cancelAdapter), 17),
    ).cacheSubscribeBuffered()
    val trainingsSuccessS = trainingsResultS.ofType(ActionResult::class.java)
    val trainingsErrorS = trainingsResultS.ofType(ErrorResult::class.java)
    // Loading starts false and then changes on each trigger, success and error of the trainings
    // call.
    val trainingsLoadingS = Observable.merge(
        trainingsTriggerS.map(FunctionWrapper(IndexedMapper(23), 1)),
        trainingsSuccessS.map(FunctionWrapper(IndexedMapper(24), 2)),
        trainingsErrorS.map(FunctionWrapper(IndexedMapper(25), 4))
    ).startWith(false).cacheSubscribeBuffered()

    val changeClubPolicyResultS = clubIdS.flatMap(FunctionWrapper(DbQueryLoader(changeClubPolicy, 0), 5))
        .cacheSubscribeBuffered()
    val changeClubPolicyDataS =
            changeClubPolicyResultS.ofType(LoadedData::class.java).map(
                FunctionWrapper(IndexedMapper(26), 6),
            ).map(
            FunctionWrapper(IndexedMapper(28), 7),
        ).map(
        FunctionWrapper(IndexedMapper(29), 8),
    ).cacheSubscribeBuffered()
    val changeClubPolicyErrorS = changeClubPolicyResultS.ofType(LoadError::class.java).cacheSubscribe()

    // Combines trainings, book policy, the selected club and the cancel-policy state, so a change
    // in any of them recomputes the trainings state.
    val trainingsStateS = Observable.combineLatest(
        trainingsSuccessS.map(FunctionWrapper(StateMapper(0), 9)).startWithArray(emptyList<Any>()).cacheSubscribeBuffered(),
        bookPolicyDataS,
        selectedClubS.materializeLatest(),
        cancelPolicyStateS,
        PtTrainingsCombiner()
    )
    // Errors are merged into the same stream as states, so an error value replaces the last shown
    // trainings.
    val trainingsS = Observable.merge(
        trainingsStateS,
        trainingsErrorS.map(FunctionWrapper(StateMapper(2), 10))
    ).startWithArray(emptyList<Any>()).cacheSubscribeBuffered()
    val slotsS = Observable.combineLatest(changeClubPolicyDataS, trainingsS, PairCombiner(28))
        .cacheSubscribeBuffered()

    val selectSlotS = events.ofType(AppEvent.User.PersonalTrainings.SelectSlot::class.java)
    // A selected slot appears only after slots exist and a SelectSlot event has arrived; until
    // then the empty list is emitted.
    val selectedSlotS = Observable.combineLatest(
        slotsS,
        selectSlotS.map(FunctionWrapper(StateMapper(3), 13)).cacheSubscribe(),
        IndexedCombiner(10)
    ).startWithArray(emptyList<Any>()).cacheSubscribeBuffered()

    val trainingsLoadingChangeS = trainingsLoadingS.mapBoolean(true, false).cacheSubscribe()
    // Compares with == true, so null or non-Boolean flags count as not loading; for example
    // details false and trainings true give true.
    val loadingS = Observable.combineLatest(
        detailsLoadingS,
        trainingsLoadingS,
        BiFunction<Any?, Any?, Boolean> { details, trainings -> details == true || trainings == true }
    ).cacheSubscribeBuffered()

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
    val errorS = Observable.fromIterable(
        listOf(
            bookPolicyErrorS,
            cancelPolicyErrorS.map(FunctionWrapper(StateMapper(4), 14)),
            changeClubPolicyErrorS,
            trainingsErrorS,
            detailsErrorS
        )
    ).flatMap { it }
    // Every error becomes an effect through the shared errorEffect mapper.
    val effectS = errorS.map(FunctionAdapter(EffectMappers.errorEffect, 0)).materializeLatest()

    return PtAppOutput(model, effectS)
}
