/*
 * Builds the activities screen model from user events. Refresh and delete events trigger a
 * repository refetch. Activity-type selections become the current request, and each request, like
 * passing ChooseScreen events, starts a list fetch through fetchRef. Detail choices start a
 * separate call through refresh that fills the date-range header. Intermediate streams go through
 * RxExtensions.share or shareState so that several consumers read one upstream. ApiError values
 * from four streams are mapped into failures, which are emitted together with request updates in
 * the returned output.
 */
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
import io.reactivex.Observable

object ActivitiesStreams {

    @JvmStatic
    fun create(
        dataRepo: DataRepo,
        eventS: dg.e_2<Any>,
        apiInvoker: ApiInvoker,
        fetchRef: ApiInvoker,
        refresh: ApiInvoker,
        repoApi: Observable<*>,
        repoPageResultS: List<*>?,
        userTokenS: pg.g_2<*>,
        scheduler: pg.o_2
    ): ActivitiesAppModelOutput {
        // Only refresh events accepted by ActivitiesRefreshFilter reach the mapper; the cast after
        // the filter narrows each element to AppEvent.User.Refresh for it.
        val refreshS = RxExtensions.share(
                eventS.ofType(AppEvent.User.Refresh::class.java).filter(FunctionAdapter(ActivitiesRefreshFilter, 2))
                    .cast(AppEvent.User.Refresh::class.java).map(
                ActivitiesFunctionAdapter(ActivitiesLambdas(4), 1)
            )
        )

        // Two sources are merged here: user selections, with repoPageResultS wrapped in
        // OptionalValue placed first so that branch has a value before any event, and every
        // emission of repoApi.
        val selectActivityTypesS = Observable.merge(
            eventS.ofType(AppEvent.User.Activities.SelectActivityTypes::class.java).map(
                ActivitiesFunctionAdapter(ActivitiesLambdas(5), 6)
            ).startWith(OptionalValue(repoPageResultS)),
            repoApi.map(ActivitiesFunctionAdapter(ActivitiesLambdas(6), 7))
        )

        // requestS is read in three places below: chooseActivityS, the ActivitiesState and
        // requestUpdatesS.
        val requestS = RxExtensions.shareState(
            selectActivityTypesS.map(ActivitiesFunctionAdapter(ActivitiesLambdas(7), 8))
        )

        // The list fetch trigger fires on every new request and also on each ChooseScreen event
        // that passes the filter, which is paired with requestS through RxExtensions.withLatest.
        val chooseActivityS = RxExtensions.share(
            Observable.merge(
                RxExtensions.withLatest(
                    eventS.ofType(AppEvent.User.ChooseScreen::class.java).filter(
                        ActivitiesFunctionAdapter(ActivitiesLambdas(8), 9)
                    ),
                    requestS
                ),
                requestS
            )
        )

        // distinctUntilChanged drops a detail choice equal to the one before it, so choosing the
        // same item twice in a row calls refresh once; flatMap lets calls overlap and emits
        // results in completion order.
        val chooseActivityDetailsS = RxExtensions.share(
                eventS.ofType(AppEvent.User.Activities.ChooseActivityDetails::class.java).map(
                    ActivitiesFunctionAdapter(ActivitiesLambdas(9), 15)
                ).distinctUntilChanged().flatMap(ActivitiesFunctionAdapter(ActivitiesApiLambdas(1, refresh), 16))
        )

        // Shared because it feeds both the delete call and the deletion-in-progress flag.
        val itemsToDeleteS = RxExtensions.share(eventS.ofType(AppEvent.User.Activities.Delete::class.java))

        // Each delete is mapped to a request and paired with the latest user token; withLatestFrom
        // drops deletes made before any token was emitted. switchMapSingle disposes an in-flight
        // call when a newer delete arrives, so only the newest call's result is emitted.
        val deleteRequestS = RxExtensions.share(
                itemsToDeleteS.map(ActivitiesRequestMappers(0))
                    .withLatestFrom(userTokenS, ActivitiesFunctionAdapter(TwoArgLambdas(0), 11)).switchMapSingle(
                ActivitiesFunctionAdapter(ApiCallLambdas(0, scheduler, apiInvoker), 12)
            )
        )

        // Successful deletions trigger a refetch together with refreshes
        val deletedS = RxExtensions.share(
            deleteRequestS.ofType(CallSuccess::class.java).map(ActivitiesFunctionAdapter(ActivitiesLambdas(11), 17))
        )

        // The repository gets the token stream and one trigger built from successful deletions and
        // refreshes, each mapped to a fetch request; its streamS and isLoadingS are both used
        // below.
        val fetchOutput: FetchOutputI<TokenI, FetchResult> = dataRepo.fetchActivities(
            userTokenS,
            Observable.merge(deletedS, refreshS).map(ActivitiesRequestMappers(2))
        )
        val itemsToShowS = fetchOutput.streamS

        // Delete events and delete results both feed this flag; startWith(false) gives a value
        // before any delete, and distinctUntilChanged drops repeats.
        val isDeletionInProgressS = RxExtensions.shareState(
                Observable.merge(
                    itemsToDeleteS.map(ActivitiesFunctionAdapter(ActivitiesLambdas(12), 0)),
                    deleteRequestS.map(ActivitiesFunctionAdapter(ActivitiesLambdas(0), 2))
                ).startWith(false).distinctUntilChanged()
        )

        // flatMap starts a fetchRef call for each trigger without cancelling earlier ones, so
        // results of overlapping calls can interleave.
        val activitiesResultS = RxExtensions.share(
            chooseActivityS.flatMap(ActivitiesFunctionAdapter(ActivitiesApiLambdas(0, fetchRef), 10))
        )

        // Shows an empty list until the first DataResult arrives.
        val selectedActivityItemsS = RxExtensions.shareState(
            activitiesResultS.ofType(DataResult::class.java).map(
                ActivitiesFunctionAdapter(ActivitiesLambdas(1), 3)
            ).startWith(Observable.just(emptyList<Any>()))
        )

        // The header starts as OptionalValue(null) and then follows details results and details
        // failures, each mapped by its own lambda; other result types from the details stream do
        // not reach this state.
        val selectDateRangeHeaderS = RxExtensions.shareState(
            Observable.merge(
                chooseActivityDetailsS.ofType(DataResult::class.java).map(
                    ActivitiesFunctionAdapter(ActivitiesLambdas(2), 4)
                ),
                chooseActivityDetailsS.ofType(DataFailure::class.java).map(
                    ActivitiesFunctionAdapter(ActivitiesLambdas(3), 5)
                )
            ).startWith(OptionalValue(null))
        )

        // Loading combines the deletion flag with the repository's own loading stream through
        // RxExtensions.anyTrue.
        val isLoadingS = RxExtensions.shareState(RxExtensions.anyTrue(isDeletionInProgressS, fetchOutput.isLoadingS))

        val state = ActivitiesState(
            selectedActivityItemsS,
            requestS,
            selectDateRangeHeaderS,
            deletedS,
            isLoadingS
        )

        // ApiError values are collected from the details, list, repository and delete streams;
        // flatMap below subscribes to all four at once.
        val failures = arrayOf<pg.g_2<*>>(
            chooseActivityDetailsS.ofType(ApiError::class.java),
            activitiesResultS.ofType(ApiError::class.java),
            itemsToShowS.ofType(ApiError::class.java),
            deleteRequestS.ofType(ApiError::class.java)
        )
        val requestUpdatesS = dh.n0_2(requestS, 2)
        // Each error is mapped by FailureMappers.ACTIVITIES, and the result passes through
        // RxExtensions.filterPresent.
        val failureS = RxExtensions.filterPresent(
            Observable.fromIterable(listOf(*failures)).flatMap { it }.map(
                FunctionAdapter(FailureMappers.ACTIVITIES, 0)
            )
        )

        // The output's event stream interleaves mapped request updates with failures.
        return ActivitiesAppModelOutput(
            state,
            Observable.merge(
                requestUpdatesS.map(ActivitiesFunctionAdapter(ActivitiesLambdas(10), 13)),
                failureS
            )
        )
    }
}
