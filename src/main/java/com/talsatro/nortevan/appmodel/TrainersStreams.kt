package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import extensions.cacheLatest
import extensions.distinctStream
import extensions.shareHot
import results.ActionResult
import results.DataError
import results.DataResult
import results.EmptyResult
import results.ErrorResult
import results.FetchFailure
import results.FetchResult
import app.output.ApiInvoker
import streams.DbQueryCall
import streams.DbQueryFunction
import app.output.DbQueryReference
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

/**
 * Builds the trainers app model: favourite actions, club, company and trainer-detail queries, the
 * repo fetch, loading flags and error effects.
 */
object TrainersStreams {

    /**
     * Pairs each action with tokenS and runs apiCall on scheduler. Callers read X as the
     * ActionResult (success) stream and Y as the ErrorResult (failure) stream, so the pair order
     * matters.
     */
    fun buildTokenStreams(
        actionS: cg.c_2<*>,
        tokenS: pg.g_2<*>,
        apiCall: ei.c_2<*, *, *>,
        scheduler: pg.o_2,
    ): qh.h<pg.g_2<*>, pg.g_2<*>> {
        val requestS = actionS.P(tokenS, TrainersFunctionAdapter(RequestLambdas(1), 21))
        val resultS = cacheLatest(dh.f0_2(requestS, TrainersFunctionAdapter(ScheduledCall(scheduler, apiCall, 2), 22), 1))
        val successS = resultS.F(ActionResult::class.java)
        val failureS = resultS.F(ErrorResult::class.java)
        return qh.h(successS, failureS)
    }

    fun createTrainersState(
        dataRepo: DataRepo,
        eventS: dh.f0_2<*, *>,
        tokenS: pg.g_2<*>,
        companyS: cg.c_2<*>,
        selectedClubS: pg.g_2<*>,
        remoteAccountsS: pg.g_2<*>,
        trainerDetailsQuery: DbQueryReference,
        favouriteTrainersS: pg.g_2<*>,
        clubTrainersQuery: DbQueryReference,
        companyDataQuery: DbQueryReference,
        companyExtraQuery: DbQueryReference,
        addToFavourites: ApiInvoker,
        removeFromFavourites: ApiInvoker,
        scheduler: pg.o_2,
    ): TrainersAppModelOutput {
        val addToFavouritesS = shareHot(
            dh.f0_2(
                eventS.F(AppEvent.User.Trainers.AddToFavourites::class.java),
                TrainersFunctionAdapter(TrainersLambdas(4), 0),
                3
            )
        )
        val removeFromFavouritesS = shareHot(
            dh.f0_2(
                eventS.F(AppEvent.User.Trainers.RemoveFromFavourites::class.java),
                TrainersFunctionAdapter(TrainersLambdas(9), 11),
                3
            )
        )
        val chooseDetailsS = dh.f0_2(
            eventS.F(AppEvent.User.Trainers.ChooseTrainerDetails::class.java),
            TrainersFunctionAdapter(TrainersLambdas(19), 17),
            3
        )
        val ptChooseDetailsS = eventS.F(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java)
        // Regular and personal-training detail choices feed one event stream, so both drive the
        // single trainer details query at trainerDetailsS.
        val trainerDetailsEventS = shareHot(
            pg.g_2.B(chooseDetailsS, dh.f0_2(ptChooseDetailsS, TrainersFunctionAdapter(TrainersLambdas(20), 18), 3))
        )
        // Built on distinctStream(selectedClubS), so the club trainers query and club loading flag
        // follow the de-duplicated club selection.
        val clubIdS = cacheLatest(
            dh.f0_2(distinctStream(selectedClubS), TrainersFunctionAdapter(TrainersLambdas(21), 19), 3)
        )
        // One de-duplicated company stream feeds the company data query, the company extra query
        // and the company extra loading flag.
        val distinctCompanyS = cacheLatest(distinctStream(companyS))
        val clubTrainersS = cacheLatest(clubIdS.M(TrainersFunctionAdapter(DbQueryCall(clubTrainersQuery, 1), 9)))
        val clubTrainersDataS = clubTrainersS.F(DataResult::class.java)
        val emptyItems = rh.s_2.X
        val clubTrainersStateS = cacheLatest(
            dh.f0_2(clubTrainersDataS, TrainersFunctionAdapter(TrainersLambdas(17), 20), 3).I(emptyItems)
        )
        val notLoading = false
        // This loading flag has two inputs: a new club id, and a club trainers query result.
        val clubLoadingS = cacheLatest(
            pg.g_2.B(
                dh.f0_2(clubIdS, TrainersFunctionAdapter(TrainersLambdas(24), 25), 3),
                dh.f0_2(clubTrainersS, TrainersFunctionAdapter(TrainersLambdas(25), 26), 3)
            ).I(notLoading)
        )
        val companyDataS = cacheLatest(
            distinctCompanyS.M(SwitchMapAdapter(DbQueryFunction(7, companyDataQuery), 29))
        )
        val companyDataLoadingS = cacheLatest(
            pg.g_2.B(
                dh.f0_2(companyS, TrainersFunctionAdapter(TrainersLambdas(5), 1), 3),
                dh.f0_2(companyDataS, TrainersFunctionAdapter(TrainersLambdas(6), 2), 3)
            ).I(notLoading)
        )
        val companyDataStateS = cacheLatest(
            dh.f0_2(companyDataS.F(DataResult::class.java), TrainersFunctionAdapter(TrainersLambdas(7), 3), 3)
        )
        val companyExtraS = cacheLatest(
            distinctCompanyS.M(TrainersFunctionAdapter(DbQueryFunction(5, companyExtraQuery), 4))
        )
        val companyExtraLoadingS = cacheLatest(
            pg.g_2.B(
                dh.f0_2(distinctCompanyS, TrainersFunctionAdapter(TrainersLambdas(8), 5), 3),
                dh.f0_2(companyExtraS, TrainersFunctionAdapter(TrainersLambdas(10), 6), 3)
            ).I(notLoading)
        )
        val companyExtraStateS = cacheLatest(
            dh.f0_2(
                companyExtraS.F(DataResult::class.java),
                TrainersFunctionAdapter(TrainersLambdas(11), 7),
                3
            ).I(emptyItems)
        )
        // Add and remove each get their own request and result pipeline. Successes feed
        // refreshTriggerS, so the trainers list is fetched again after a favourite change.
        // Failures feed errorS.
        val addResult = buildTokenStreams(addToFavouritesS, tokenS, addToFavourites, scheduler)
        val addSuccessS = addResult.X
        val addFailureS = addResult.Y
        val removeResult = buildTokenStreams(removeFromFavouritesS, tokenS, removeFromFavourites, scheduler)
        val removeSuccessS = removeResult.X
        val removeFailureS = removeResult.Y
        val refreshTrainerS = eventS.F(AppEvent.User.PersonalTrainings.RefreshTrainer::class.java)
        val refreshS = eventS.F(AppEvent.User.Refresh::class.java)
        // A trainers fetch is triggered by a favourite add or remove success, a RefreshTrainer
        // event, or a Refresh event accepted by TrainersRefreshFilter.
        val refreshTriggerS = pg.g_2.A(
            addSuccessS,
            removeSuccessS,
            refreshTrainerS,
            dh.a0_2(refreshS, KotlinFunctionAdapter(TrainersRefreshFilter, 2), 0).e(AppEvent.User.Refresh::class.java)
        )
        val fetchTriggerS = dh.f0_2(refreshTriggerS, RefreshLambdas(7), 3)
        // The repo fetch depends on token, company, mapped remote accounts and the trigger. Its
        // streamS and isLoadingS back the trainer list and its loading flag.
        val fetchOutput: FetchOutputI<CompanyI, FetchResult> = dataRepo.fetchTrainers(
            tokenS,
            companyS,
            cacheLatest(dh.f0_2(remoteAccountsS, TrainersFunctionAdapter(TrainersLambdas(12), 8), 3)),
            fetchTriggerS
        )
        val trainersS = cacheLatest(fetchOutput.streamS)
        val trainersLoadingS = cacheLatest(fetchOutput.isLoadingS)
        val trainerDetailsS = cacheLatest(
            trainerDetailsEventS.r(TrainersFunctionAdapter(DbQueryFunction(6, trainerDetailsQuery), 10))
        )
        val trainerDetailsDataS = cacheLatest(trainerDetailsS.F(DataResult::class.java))
        val trainerDetailsErrorS = cacheLatest(trainerDetailsS.F(DataError::class.java))
        // Details state is built from three result classes, DataResult, DataError and EmptyResult,
        // each with its own mapping. A DataError also reaches errorS through trainerDetailsErrorS.
        val trainerDetailsStateS = cacheLatest(
            pg.g_2.C(
                dh.f0_2(trainerDetailsDataS, TrainersFunctionAdapter(TrainersLambdas(13), 12), 3),
                dh.f0_2(trainerDetailsErrorS, TrainersFunctionAdapter(TrainersLambdas(14), 13), 3),
                dh.f0_2(
                    trainerDetailsS.F(EmptyResult::class.java),
                    TrainersFunctionAdapter(TrainersLambdas(15), 14),
                    3
                )
            )
        )
        val favouritesDataS = favouriteTrainersS.F(DataResult::class.java)
        val favouritesStateS = cacheLatest(
            dh.f0_2(favouritesDataS, TrainersFunctionAdapter(TrainersLambdas(16), 15), 3)
        )
        val favouritesErrorS = cacheLatest(favouriteTrainersS.F(DataError::class.java))
        // Favourites state comes from either data or an error mapping. The same error also goes to
        // errorS.
        val favouritesS = cacheLatest(
            pg.g_2.B(
                favouritesStateS,
                dh.f0_2(favouritesErrorS, TrainersFunctionAdapter(TrainersLambdas(18), 16), 3)
            )
        )
        // Eight failure sources feed one stream. Each failure is turned into an effect by
        // TO_EFFECT and passed through distinctStream.
        val errorS = pg.g_2.D(
            addFailureS,
            trainersS.F(FetchFailure::class.java),
            favouritesErrorS,
            companyExtraS.F(DataError::class.java),
            trainerDetailsErrorS,
            clubTrainersS.F(DataError::class.java),
            companyDataS.F(DataError::class.java),
            removeFailureS
        )
        val effectS = shareHot(
            distinctStream(dh.f0_2(errorS, KotlinFunctionAdapter(TrainersEffectLambdas.TO_EFFECT, 0), 3))
        )
        // The four loading flags are combined into one by StateCombiner(15).
        val loadingS = cacheLatest(
            pg.g_2.j(clubLoadingS, companyDataLoadingS, companyExtraLoadingS, trainersLoadingS, StateCombiner(15))
        )
        // Arguments are positional, so their order must match the TrainersAppOutput parameters.
        val output = TrainersAppOutput(
            trainerDetailsStateS,
            favouritesS,
            clubTrainersStateS,
            companyDataStateS,
            companyExtraStateS,
            loadingS
        )
        return TrainersAppModelOutput(output, effectS)
    }
}
