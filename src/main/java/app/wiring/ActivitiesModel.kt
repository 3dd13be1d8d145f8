/*
 * Builds the activities screen state from timeline items, updates, a loading-more flag taken from
 * the filters and a mapped summary, and maps every user event to an item id output.
 */
package app.wiring

import app.factory.MultiFactory
import app.navigation.asState
import app.navigation.shareReplay
import app.output.ActivitiesEventMapper
import app.output.AppModelOutput
import app.wiring.readers.g5.*
import app.timeline.TimelineItemsMapper
import io.reactivex.Observable

fun activitiesModelImpl(
    o: AppModelOutput,
    userEvent: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val activitiesModel = o.activities
    val itemsState = activitiesModel.items
    val isBusy = activitiesModel.filters
    val fallThroughUiState = o.summaryState
    val updateState = activitiesModel.updates
    val preTalktimeToUiCache = fallThroughUiState.map(ActivitiesEventMapper::mapSummary)
    val isLoadingMoreState = isBusy.map(ActivitiesEventMapper::mapLoadingMore)
    // combineLatest waits until all four sources have emitted at least once, then emits a new
    // state whenever any one of them changes.
    val state =
        Observable.combineLatest(
            itemsState.map { TimelineItemsMapper.CREATE_ITEMS(it) },
            updateState,
            isLoadingMoreState,
            preTalktimeToUiCache,
            MultiFactory::createActivitiesState
        )
            .asState().shareReplay()
    val appItemIdOutput = userEvent
        .map(ActivitiesEventMapper::mapItemId)
    return Pair(state, appItemIdOutput)
}
