/*
 * Builds the trainers screen model from user events, the token, company, selected club, remote
 * accounts and favourites streams. Favourite add/remove events go through buildTokenStreams, which
 * runs the API call with the latest token and splits results into success and failure. Successful
 * favourite calls, trainer refresh events and filtered refresh events drive
 * dataRepo.fetchTrainers. Club, company and trainer-detail inputs each drive a database query
 * whose DataResult becomes state and whose DataError becomes an effect. Per-section loading flags
 * are combined into one, and TrainersAppModelOutput bundles the typed state streams with the
 * effects.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import extensions.cacheLatest
import extensions.distinctStream
import extensions.shareHot
import app.result.ActionResult
import results.DataError
import results.DataResult
import results.EmptyResult
import app.result.ErrorResult
import results.FetchFailure
import results.FetchResult
import app.output.ApiInvoker
import streams.DbQueryCall
import streams.DbQueryFunction
import streams.KotlinFunctionAdapter
import streams.RefreshLambdas
import streams.RequestLambdas
import streams.ScheduledCall
import streams.StateCombiner
import streams.SwitchMapAdapter
import app.output.TrainersAppModelOutput
import app.output.TrainersAppOutput
import streams.TrainersEffectLambdas
import streams.TrainersFunctionAdapter
import streams.TrainersLambdas
import io.reactivex.Observable
import app.wiring.readers.g3.*

object TrainersStreams {

    // Pairs each action with the most recent token (actions before any token are dropped by
    // withLatestFrom), runs apiCall through ScheduledCall on the scheduler and returns the success
    // and failure streams as a pair. flatMapSingle keeps earlier calls running when a new action
    // arrives, so every action yields its own result. Results that are neither ActionResult nor
    // ErrorResult appear in neither stream.
    fun buildTokenStreams(
        actionS: Observable<*>,
        tokenS: pg.g_2<*>,
        apiCall: ei.c_2<*, *, *>,
        scheduler: pg.o_2,
    ): qh.h<pg.g_2<*>, pg.g_2<*>> {
        val requestS = actionS.withLatestFrom(tokenS, TrainersFunctionAdapter(RequestLambdas(1), 21))
        val resultS = cacheLatest(requestS.flatMapSingle(TrainersFunctionAdapter(ScheduledCall(scheduler, apiCall, 2), 22)))
        val successS = resultS.ofType(ActionResult::class.java)
        val failureS = resultS.ofType(ErrorResult::class.java)
        return qh.h(successS, failureS)
    }

    fun createTrainersState(
        dataRepo: DataRepo,
        eventS: Observable<*>,
        tokenS: pg.g_2<*>,
        companyS: Observable<*>,
        selectedClubS: pg.g_2<*>,
        remoteAccountsS: pg.g_2<*>,
        trainerDetailsQuery: ei.b_2<Any, Any?>,
        favouriteTrainersS: pg.g_2<*>,
        clubTrainersQuery: ei.b_2<Any, Any?>,
        companyDataQuery: ei.b_2<Any, Any?>,
        companyExtraQuery: ei.b_2<Any, Any?>,
        addToFavourites: ApiInvoker,
        removeFromFavourites: ApiInvoker,
        scheduler: pg.o_2,
    ): TrainersAppModelOutput {
        val addToFavouritesS = shareHot(
            eventS.ofType(AppEvent.User.Trainers.AddToFavourites::class.java).map(
                TrainersFunctionAdapter(TrainersLambdas(4), 0),
            )
        )
        val removeFromFavouritesS = shareHot(
            eventS.ofType(AppEvent.User.Trainers.RemoveFromFavourites::class.java).map(
                TrainersFunctionAdapter(TrainersLambdas(9), 11),
            )
        )
        val chooseDetailsS = eventS.ofType(AppEvent.User.Trainers.ChooseTrainerDetails::class.java).map(
            TrainersFunctionAdapter(TrainersLambdas(19), 17),
        )
        val ptChooseDetailsS = eventS.ofType(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java)
        // Both kinds of detail event are merged into one stream that drives the trainer details
        // query below.
        val trainerDetailsEventS = shareHot(
            Observable.merge(chooseDetailsS, ptChooseDetailsS.map(TrainersFunctionAdapter(TrainersLambdas(20), 18)))
        )
        val clubIdS = cacheLatest(
            distinctStream(selectedClubS).map(TrainersFunctionAdapter(TrainersLambdas(21), 19))
        )
        val distinctCompanyS = cacheLatest(distinctStream(companyS))
        // switchMap unsubscribes from the previous club's query when a new club id arrives, so
        // results for an earlier club stop being emitted after a switch.
        val clubTrainersS = cacheLatest(clubIdS.switchMap(TrainersFunctionAdapter(DbQueryCall(clubTrainersQuery, 1), 9)))
        val clubTrainersDataS = clubTrainersS.ofType(DataResult::class.java)
        val emptyItems = emptyList<Any?>()
        // Starts with an empty list so club trainer state has a value before the first query
        // result; results other than DataResult emit nothing here.
        val clubTrainersStateS = cacheLatest(
            clubTrainersDataS.map(TrainersFunctionAdapter(TrainersLambdas(17), 20)).startWithArray(emptyItems)
        )
        val notLoading = false
        // Emits once for each club id and once for each query result, starting from false; the two
        // mapped lambdas decide the flag values.
        val clubLoadingS = cacheLatest(
            Observable.merge(
                clubIdS.map(TrainersFunctionAdapter(TrainersLambdas(24), 25)),
                clubTrainersS.map(TrainersFunctionAdapter(TrainersLambdas(25), 26))
            ).startWith(notLoading)
        )
        // Company data and company extra queries both follow distinctCompanyS and switch to a
        // fresh query for each new company.
        val companyDataS = cacheLatest(
            distinctCompanyS.switchMap(SwitchMapAdapter(DbQueryFunction(7, companyDataQuery), 29))
        )
        val companyDataLoadingS = cacheLatest(
            Observable.merge(
                companyS.map(TrainersFunctionAdapter(TrainersLambdas(5), 1)),
                companyDataS.map(TrainersFunctionAdapter(TrainersLambdas(6), 2))
            ).startWith(notLoading)
        )
        val companyDataStateS = cacheLatest(
            companyDataS.ofType(DataResult::class.java).map(TrainersFunctionAdapter(TrainersLambdas(7), 3))
        )
        val companyExtraS = cacheLatest(
            distinctCompanyS.switchMap(TrainersFunctionAdapter(DbQueryFunction(5, companyExtraQuery), 4))
        )
        val companyExtraLoadingS = cacheLatest(
            Observable.merge(
                distinctCompanyS.map(TrainersFunctionAdapter(TrainersLambdas(8), 5)),
                companyExtraS.map(TrainersFunctionAdapter(TrainersLambdas(10), 6))
            ).startWith(notLoading)
        )
        // Unlike company data state, the extra state starts with an empty list, so it has a value
        // before its first query result.
        val companyExtraStateS = cacheLatest(
            companyExtraS.ofType(DataResult::class.java).map(
                TrainersFunctionAdapter(TrainersLambdas(11), 7),
            ).startWithArray(emptyItems)
        )
        // Both favourite actions share the same token, call and split path; their success streams
        // feed the refetch and their failure streams feed errorS.
        val addResult = buildTokenStreams(addToFavouritesS, tokenS, addToFavourites, scheduler)
        val addSuccessS = addResult.X
        val addFailureS = addResult.Y
        val removeResult = buildTokenStreams(removeFromFavouritesS, tokenS, removeFromFavourites, scheduler)
        val removeSuccessS = removeResult.X
        val removeFailureS = removeResult.Y
        val refreshTrainerS = eventS.ofType(AppEvent.User.PersonalTrainings.RefreshTrainer::class.java)
        val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java)
        // A refetch follows each successful add or remove, each RefreshTrainer event and each
        // Refresh event accepted by TrainersRefreshFilter.
        val refreshTriggerS = Observable.merge(
            addSuccessS,
            removeSuccessS,
            refreshTrainerS,
            refreshS.filter(KotlinFunctionAdapter(TrainersRefreshFilter, 2)).cast(AppEvent.User.Refresh::class.java)
        )
        val fetchTriggerS = refreshTriggerS.map(RefreshLambdas(7))
        // The fetch receives tokenS, the raw companyS and the mapped remote accounts alongside the
        // triggers; its result stream and loading flag are used below.
        val fetchOutput: FetchOutputI<CompanyI, FetchResult> = dataRepo.fetchTrainers(
            tokenS,
            companyS,
            cacheLatest(remoteAccountsS.map(TrainersFunctionAdapter(TrainersLambdas(12), 8))),
            fetchTriggerS
        )
        val trainersS = cacheLatest(fetchOutput.streamS)
        val trainersLoadingS = cacheLatest(fetchOutput.isLoadingS)
        val trainerDetailsS = cacheLatest(
            trainerDetailsEventS.switchMap(TrainersFunctionAdapter(DbQueryFunction(6, trainerDetailsQuery), 10))
        )
        val trainerDetailsDataS = cacheLatest(trainerDetailsS.ofType(DataResult::class.java))
        val trainerDetailsErrorS = cacheLatest(trainerDetailsS.ofType(DataError::class.java))
        // Detail state takes one of three mapped forms, for data, error or empty results; each new
        // details event switches to a fresh query.
        val trainerDetailsStateS = cacheLatest(
            Observable.merge(
                trainerDetailsDataS.map(TrainersFunctionAdapter(TrainersLambdas(13), 12)),
                trainerDetailsErrorS.map(TrainersFunctionAdapter(TrainersLambdas(14), 13)),
                trainerDetailsS.ofType(EmptyResult::class.java).map(
                    TrainersFunctionAdapter(TrainersLambdas(15), 14),
                )
            )
        )
        val favouritesDataS = favouriteTrainersS.ofType(DataResult::class.java)
        val favouritesStateS = cacheLatest(
            favouritesDataS.map(TrainersFunctionAdapter(TrainersLambdas(16), 15))
        )
        val favouritesErrorS = cacheLatest(favouriteTrainersS.ofType(DataError::class.java))
        // A favourites DataError both emits a state value here and becomes an effect through
        // errorS.
        val favouritesS = cacheLatest(
            Observable.merge(
                favouritesStateS,
                favouritesErrorS.map(TrainersFunctionAdapter(TrainersLambdas(18), 16))
            )
        )
        // Trainer fetch failures are matched as FetchFailure, database query failures as
        // DataError, and favourite call failures as the ErrorResult streams from
        // buildTokenStreams.
        val errorS = Observable.mergeArray(
            addFailureS,
            trainersS.ofType(FetchFailure::class.java),
            favouritesErrorS,
            companyExtraS.ofType(DataError::class.java),
            trainerDetailsErrorS,
            clubTrainersS.ofType(DataError::class.java),
            companyDataS.ofType(DataError::class.java),
            removeFailureS
        )
        val effectS = shareHot(
            distinctStream(errorS.map(KotlinFunctionAdapter(TrainersEffectLambdas.TO_EFFECT, 0)))
        )
        // Three of the four inputs start with false, so the combined flag first appears once
        // trainersLoadingS has emitted.
        val loadingS = cacheLatest(
            Observable.combineLatest(clubLoadingS, companyDataLoadingS, companyExtraLoadingS, trainersLoadingS, StateCombiner(15))
        )
        // These generic casts are unchecked because of erasure, so each source's lambdas must
        // really produce these element types; a mismatch fails only when a subscriber reads a
        // value.
        val output = TrainersAppOutput(
            trainerDetailsStateS as Observable<com.talsatro.nortevan.data.Trainer?>,
            favouritesS as Observable<List<com.talsatro.nortevan.data.Trainer>>,
            clubTrainersStateS as Observable<List<com.talsatro.nortevan.data.Trainer>>,
            companyDataStateS as Observable<List<com.talsatro.nortevan.data.Trainer>>,
            companyExtraStateS as Observable<List<String>>,
            loadingS
        )
        return TrainersAppModelOutput(output, effectS)
    }
}
