package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import com.talsatro.nortevan.data.repo.TokenI
import output.ActivitiesApiLambdas
import app.output.ActivitiesAppModelOutput
import output.ActivitiesFunctionAdapter
import output.ActivitiesLambdas
import output.ActivitiesRequestMappers
import output.ActivitiesState
import app.output.ApiCallAdapter
import output.ApiCallLambdas
import app.output.ApiInvoker
import output.FailureMappers
import output.FunctionAdapter
import output.TwoArgLambdas
import result.ApiError
import result.CallSuccess
import result.DataFailure
import result.DataResult
import result.FetchResult
import app.navigation.OptionalValue
import app.navigation.RxExtensions

object ActivitiesStreams {

    @JvmStatic
    fun create(
        dataRepo: DataRepo,
        eventS: dg.e_2,
        apiInvoker: ApiInvoker,
        fetchRef: ApiCallAdapter,
        refresh: ApiCallAdapter,
        repoApi: cg.c_2,
        repoPageResultS: List<*>,
        userTokenS: pg.g_2,
        scheduler: pg.o_2
    ): ActivitiesAppModelOutput {
        // Only Refresh events accepted by ActivitiesRefreshFilter pass. The stream is shared
        // because it triggers the fetch below.
        val refreshS = RxExtensions.share(
            dh.f0_2(
                dh.a0_2(eventS.F(AppEvent.User.Refresh::class.java), FunctionAdapter(ActivitiesRefreshFilter, 2), 0)
                    .e(AppEvent.User.Refresh::class.java),
                ActivitiesFunctionAdapter(ActivitiesLambdas(4), 1), 3
            )
        )

        // Seeded with repoPageResultS so requestS has a value before the user picks any activity
        // type.
        val selectActivityTypesS = pg.g_2.B(
            dh.f0_2(
                eventS.F(AppEvent.User.Activities.SelectActivityTypes::class.java),
                ActivitiesFunctionAdapter(ActivitiesLambdas(5), 6), 3
            ).I(OptionalValue(repoPageResultS)),
            dh.f0_2(repoApi, ActivitiesFunctionAdapter(ActivitiesLambdas(6), 7), 3)
        )

        val requestS = RxExtensions.shareState(
            dh.f0_2(selectActivityTypesS, ActivitiesFunctionAdapter(ActivitiesLambdas(7), 8), 3)
        )

        // A fetch runs on each screen choice, using the latest request, and also on every request
        // change.
        val chooseActivityS = RxExtensions.share(
            pg.g_2.B(
                RxExtensions.withLatest(
                    dh.a0_2(
                        eventS.F(AppEvent.User.ChooseScreen::class.java),
                        ActivitiesFunctionAdapter(ActivitiesLambdas(8), 9), 0
                    ),
                    requestS
                ),
                requestS
            )
        )

        val chooseActivityDetailsS = RxExtensions.share(
            dh.p_2(
                dh.f0_2(
                    eventS.F(AppEvent.User.Activities.ChooseActivityDetails::class.java),
                    ActivitiesFunctionAdapter(ActivitiesLambdas(9), 15), 3
                ),
                wg.c_2.a, wg.c_2.g, 0
            ).r(ActivitiesFunctionAdapter(ActivitiesApiLambdas(1, refresh), 16))
        )

        // Shared because the delete call and the in-progress flag both consume these events.
        val itemsToDeleteS = RxExtensions.share(eventS.F(AppEvent.User.Activities.Delete::class.java))

        val deleteRequestS = RxExtensions.share(
            ch.f_2(
                dh.f0_2(itemsToDeleteS, ActivitiesRequestMappers(0), 3)
                    .P(userTokenS, ActivitiesFunctionAdapter(TwoArgLambdas(0), 11)),
                ActivitiesFunctionAdapter(ApiCallLambdas(0, scheduler, apiInvoker), 12), 1
            )
        )

        // Successful deletions trigger a refetch together with refreshes
        val deletedS = RxExtensions.share(
            dh.f0_2(deleteRequestS.F(CallSuccess::class.java), ActivitiesFunctionAdapter(ActivitiesLambdas(11), 17), 3)
        )

        // The fetch is triggered both by successful deletions and by refreshes, so the list
        // reloads after a delete.
        val fetchOutput: FetchOutputI<TokenI, FetchResult> = dataRepo.fetchActivities(
            userTokenS,
            dh.f0_2(pg.g_2.B(deletedS, refreshS), ActivitiesRequestMappers(2), 3)
        )
        val itemsToShowS = fetchOutput.streamS

        // Starts false. It is updated by each delete event and by each delete call result.
        val isDeletionInProgressS = RxExtensions.shareState(
            dh.p_2(
                pg.g_2.B(
                    dh.f0_2(itemsToDeleteS, ActivitiesFunctionAdapter(ActivitiesLambdas(12), 0), 3),
                    dh.f0_2(deleteRequestS, ActivitiesFunctionAdapter(ActivitiesLambdas(0), 2), 3)
                ).I(false),
                wg.c_2.a, wg.c_2.g, 0
            )
        )

        val activitiesResultS = RxExtensions.share(
            chooseActivityS.r(ActivitiesFunctionAdapter(ActivitiesApiLambdas(0, fetchRef), 10))
        )

        // Shows rh.s_2.X until the first DataResult arrives.
        val selectedActivityItemsS = RxExtensions.shareState(
            dh.f0_2(
                activitiesResultS.F(DataResult::class.java),
                ActivitiesFunctionAdapter(ActivitiesLambdas(1), 3), 3
            ).I(rh.s_2.X)
        )

        // Starts empty. A failed details call also updates the header, so the header is not left
        // at an earlier value.
        val selectDateRangeHeaderS = RxExtensions.shareState(
            pg.g_2.B(
                dh.f0_2(
                    chooseActivityDetailsS.F(DataResult::class.java),
                    ActivitiesFunctionAdapter(ActivitiesLambdas(2), 4), 3
                ),
                dh.f0_2(
                    chooseActivityDetailsS.F(DataFailure::class.java),
                    ActivitiesFunctionAdapter(ActivitiesLambdas(3), 5), 3
                )
            ).I(OptionalValue(null))
        )

        // Reports loading while either a deletion or the fetch is in progress.
        val isLoadingS = RxExtensions.shareState(RxExtensions.anyTrue(isDeletionInProgressS, fetchOutput.isLoadingS))

        val state = ActivitiesState(
            selectedActivityItemsS,
            requestS,
            selectDateRangeHeaderS,
            deletedS,
            isLoadingS
        )

        // An ApiError from any of these four calls goes to the single failure stream.
        val failures = arrayOf<pg.g_2>(
            chooseActivityDetailsS.F(ApiError::class.java),
            activitiesResultS.F(ApiError::class.java),
            itemsToShowS.F(ApiError::class.java),
            deleteRequestS.F(ApiError::class.java)
        )
        val requestUpdatesS = dh.n0_2(requestS, 2)
        val failureS = RxExtensions.filterPresent(
            dh.f0_2(
                pg.g_2.u(rh.h.b(failures)).r(wg.c_2.a),
                FunctionAdapter(FailureMappers.ACTIVITIES, 0), 3
            )
        )

        // Events derived from request updates are merged with failures into one output stream.
        return ActivitiesAppModelOutput(
            state,
            pg.g_2.B(
                dh.f0_2(requestUpdatesS, ActivitiesFunctionAdapter(ActivitiesLambdas(10), 13), 3),
                failureS
            )
        )
    }
}
