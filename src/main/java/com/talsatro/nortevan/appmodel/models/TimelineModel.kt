package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.AccountExtrasOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.TimelineActivityWithStats
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * The activities timeline: [ActivitiesStreams.create] on the app's events. Its request, the chosen
 * activity types (an OptionalValue, empty for every type; [initialActivityTypes] the ones chosen
 * before), reads the stored activities of those types ([timelineActivitiesS]); a chosen activity
 * reads its details ([timelineActivityS]); Delete removes an activity on the server
 * ([deleteTimelineActivity]) with the latest token; a logout forgets the chosen types.
 *
 * Its state is the activities, the chosen types, the chosen activity, the deletions and whether
 * one runs or the timeline is fetched; its effects are the failures to show.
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
    val output = ActivitiesStreams.create(
        dataRepo,
        eventSubjectOfAppEvents(eventS),
        { token, activityId -> deleteTimelineActivity(token as String, activityId as Long) },
        { request, _ ->
            val types = ((request as OptionalValue<*>).value as List<*>?)?.filterIsInstance<String>()
            timelineActivitiesS(types ?: ActivityType.SUPPORTED_ACTIVITIES).map { FetchDataResult.Success(it) }.toObservable()
        },
        { activityId, _ ->
            timelineActivityS(activityId as Long).map { FetchDataResult.Success(it.firstOrNull()) }.toObservable()
        },
        logoutS.toObservable(),
        initialActivityTypes?.filterIsInstance<String>(),
        tokenS.toObservable(),
        scheduler,
    )
    val state = output.output
    // The chosen activity is read from the choice on: the details screen subscribes only after it.
    val detailsS = state.selectDateRangeHeaderS.replay(1).autoConnect(0)
    return ModelOutput(
        AccountExtrasOutput(
            state.selectedActivityItemsS, state.requestS, detailsS, state.deletedS, state.isLoadingS,
        ),
        output.commandS.toFlowable(BackpressureStrategy.BUFFER),
    )
}
