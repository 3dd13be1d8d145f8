package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.AccountExtrasOutput
import app.refresh.ActivitiesSource
import app.refresh.RefreshAll
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.TimelineActivityWithStats
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import state.ModelOutput

/**
 * The activities timeline: the activities of the chosen types with their stats, as stored
 * ([timelineActivitiesS]); SelectActivityTypes chooses the types ([initialActivityTypes] are the
 * ones chosen before, null meaning every type) and a logout forgets the choice.
 * ChooseActivityDetails shows one activity ([timelineActivityS]). Delete removes an activity on
 * the server ([deleteTimelineActivity]) with the latest token. The timeline is fetched into the
 * database when its screen opens, on an activities refresh and after each deletion.
 *
 * The effects are the failed deletions and fetches.
 */
fun appConfigModel(
    dataRepo: DataRepo,
    eventS: Flowable<AppEvent>,
    deleteTimelineActivity: (String, Long) -> Single<EmptyResponse>,
    timelineActivitiesS: (List<String?>) -> Flowable<List<TimelineActivityWithStats>>,
    timelineActivityS: (Long) -> Flowable<List<TimelineActivityWithStats>>,
    logoutS: Flowable<Unit>,
    initialActivityTypes: List<*>?,
    tokenS: Flowable<*>,
    scheduler: Scheduler,
): ModelOutput<AccountExtrasOutput> {
    val activityTypesS = FeatureCalls.latest(
        Flowable.merge(
            eventS.ofType(AppEvent.User.Activities.SelectActivityTypes::class.java).map { OptionalValue(it.activityTypes) },
            logoutS.map { OptionalValue<List<String>>(null) },
        ).startWith(OptionalValue(initialActivityTypes?.filterIsInstance<String>()))
            .distinctUntilChanged()
    )
    // No choice means every type that has timeline rows.
    val activitiesS = FeatureCalls.latest(
        activityTypesS.switchMap { types -> timelineActivitiesS(types.value ?: allActivityTypes()) }
            .startWith(emptyList<TimelineActivityWithStats>())
    )
    // The choice is kept from the moment it is made: the details screen subscribes only after it.
    val chosenActivityIdS = eventS.ofType(AppEvent.User.Activities.ChooseActivityDetails::class.java)
        .map { it.activityId }.toObservable().replay(1).autoConnect(0).toFlowable(BackpressureStrategy.LATEST)
    val activityDetailsS = FeatureCalls.latest(
        Flowable.merge(
            chosenActivityIdS
                .distinctUntilChanged()
                .switchMap { id -> timelineActivityS(id).map { OptionalValue(it.firstOrNull()) } },
            logoutS.map { OptionalValue<TimelineActivityWithStats>(null) },
        ).startWith(OptionalValue<TimelineActivityWithStats>(null))
    )

    val deleteS = eventS.ofType(AppEvent.User.Activities.Delete::class.java).share()
    val deleteResultS = deleteS.withLatestFrom(tokenS, BiFunction { event: AppEvent.User.Activities.Delete, token: Any ->
        event.activityId to OptionalValue(FeatureCalls.tokenOf(token))
    }).concatMapSingle { (id, token) ->
        val call = token.value?.let { Single.defer { deleteTimelineActivity(it, id) } }
            ?: Single.error(IllegalStateException("Not logged in"))
        FeatureCalls.result(call.subscribeOn(scheduler)).map { result -> id to result }
    }.share()
    val deletedS = deleteResultS.filter { it.second is FetchDataResult.Success }.map { it.first }.share()
    val deleteInProgressS = FeatureCalls.inProgress(deleteS, deleteResultS)

    val screenS = eventS.ofType(AppEvent.User.ChooseScreen::class.java).filter { it.destination == Screen.ACTIVITIES }
    val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java)
        .filter { it.payload == ActivitiesSource || it.payload == RefreshAll }
    val fetchTriggerS = Flowable.merge(screenS, refreshS, deletedS).map { Unit }
    val fetchOutput = dataRepo.fetchActivities(tokenS.toObservable(), fetchTriggerS.toObservable().share())
    val fetchingS = fetchOutput.isLoadingS.toFlowable(BackpressureStrategy.LATEST).startWith(false)
    val isLoadingS = FeatureCalls.latest(
        Flowable.combineLatest(deleteInProgressS, fetchingS, BiFunction { deleting: Boolean, fetching: Boolean -> deleting || fetching })
            .distinctUntilChanged()
    )

    val effectsS = Flowable.merge(
        deleteResultS.map { it.second }.ofType(FetchDataResult.Failure::class.java),
        fetchOutput.streamS.toFlowable(BackpressureStrategy.BUFFER).ofType(FetchDataResult.Failure::class.java),
    )
    return ModelOutput(
        AccountExtrasOutput(
            activitiesS.toObservable(),
            activityTypesS.toObservable(),
            activityDetailsS.toObservable(),
            deletedS.toObservable(),
            isLoadingS.toObservable(),
        ),
        effectsS
    )
}

/** The types of the activities the timeline lists (calories and steps are no timeline rows). */
private fun allActivityTypes(): List<String> =
    ActivityType.entries.filter { it != ActivityType.CALORIES && it != ActivityType.STEPS }.map { it.value }
