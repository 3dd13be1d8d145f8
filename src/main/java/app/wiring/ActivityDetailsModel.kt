/*
 * Wires the activity details screen: state combines the details, payload, busy flag, a force-close
 * flag and the summary, while the output stream merges refresh and cancellation events. Detail
 * actions and ActionNone events both lead to a home data refresh, and ActionTertiary events are
 * paired with the latest details before being mapped to a cancelled output.
 */
package app.wiring

import app.account.flow.MultiFunctionAdapter
import app.activitydetails.ActionNone
import app.activitydetails.ActionTertiary
import app.mapping4.ModelMapper
import app.navigation.mapToLatest
import app.navigation.shareEvents
import app.navigation.withLatest
import app.output.AppModelOutput
import app.output.AppUpdateFunctions
import app.wiring.readers.g5.*
import app.wiring.readers.g5.activitiesBusy as isBusy
import io.reactivex.Observable

fun activityDetailsModelImpl(
    o: AppModelOutput,
    userEvent: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val activitiesModel = o.activities
    val activityDetailsFallThrough = activitiesModel.details
    val ttvPayload = o.payload
    val animSummaryStore = o.summaryState
    val sessionRotationUtils = activitiesModel.detailsActions
    val postBookingStateUtils = o.isBusy

    // Seeded with false so the state can emit before any user event arrives, since combineLatest
    // would otherwise wait for one.
    val localForceCloseStore = userEvent
        .map(MultiFunctionAdapter::mapForceClose)
        .startWith(false)

    val cancelBookingStateObservable = userEvent
        .ofType(ActionTertiary::class.java)

    // Two sources, detail actions and ActionNone clicks, trigger the same refreshHomeData mapping.
    val cancelledWithRefreshSessionsOutput = Observable
        .merge(sessionRotationUtils, userEvent.ofType(ActionNone::class.java))
        .map(AppUpdateFunctions::refreshHomeData)

    val reSubscribeOutput = cancelBookingStateObservable
        .withLatest(activityDetailsFallThrough)
        .mapToLatest()
        .map(MultiFunctionAdapter::mapCancelled)

    val cancelledOutput = Observable
        .merge(cancelledWithRefreshSessionsOutput, reSubscribeOutput)
        .shareEvents()

    val state = Observable.combineLatest(
        activityDetailsFallThrough,
        ttvPayload,
        postBookingStateUtils,
        localForceCloseStore,
        animSummaryStore,
        ModelMapper::mapDetailsState
    )

    return Pair(state, cancelledOutput)
}
