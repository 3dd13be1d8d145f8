/*
 * Builds the integration details screen's model, producing view state from the integration details
 * stream and from service, connect, disconnect, manage and close clicks. A BehaviorSubject holds
 * the last view state so that service clicks are reduced against it, and the merged view-state
 * stream is bound into that subject before returning. The distinct details stream is the
 * latest-value source for most reducers, and a disconnect request feeds both view state and an
 * effect.
 */
package app.wiring

import app.wiring.readers.g5.*
import app.output.AppModelOutput
import functionadapters.FunctionAdapter
import integrationdetails.CloseClickUiEvent
import integrationdetails.ConnectIntegrationClickUiEvent
import integrationdetails.DisconnectIntegrationClickUiEvent
import integrationdetails.IntegrationDetailsViewState
import integrationdetails.ManageIntegrationsClickUiEvent
import integrationdetails.ModelFunctionAdapter
import integrationdetails.ModelLambdas
import integrationdetails.ServiceClickUiEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import reducers.ReducerLambdas
import app.navigation.bindTo
import rxutils.pairWithLatest
import rxutils.replayShared
import rxutils.unwrap
import sharedlambdas.SharedLambdas
import streamlambdas.StreamLambdas

object IntegrationDetailsModelFunction :
    (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> by ::integrationDetailsModelImpl

fun integrationDetailsModelImpl(
    appModelOutput: AppModelOutput,
    uiEvents: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val integrationDetailsS = appModelOutput.integrations.integrationDetailsS
    // Holds the latest view state; fed back from the produced state stream below
    val viewStateS = BehaviorSubject.createDefault(IntegrationDetailsViewState(null, emptyList(), false, false))
    val serviceClickE = uiEvents.ofType(ServiceClickUiEvent::class.java)
    // Merges detail updates with service clicks; isBusyS, detailsChangeWithDetailsE and
    // disconnectStateE all read this one stream.
    val detailsChangeE = replayShared(
        Observable.merge(
            integrationDetailsS.map(FunctionAdapter(SharedLambdas(26), 14)),
            serviceClickE.map(FunctionAdapter(ModelLambdas(2), 26))
        )
    )
    // Starts false so the busy flag has a value before any click or detail change.
    val isBusyS = replayShared(
        Observable.merge(
            serviceClickE.map(FunctionAdapter(ModelLambdas(7), 27)),
            detailsChangeE.filter(FunctionAdapter(ModelLambdas(8), 28))
        ).startWith(false)
    )
    // withLatestFrom drops trigger events that arrive before this stream's first value, so actions
    // clicked before details load produce no view state.
    val distinctDetailsS = unwrap(integrationDetailsS).distinctUntilChanged()
    // The filter is given isBusyS, so whether a details update becomes view state can depend on
    // the current busy value.
    val detailsStateE = distinctDetailsS
        .filter(FunctionAdapter(StreamLambdas(isBusyS, 5), 29))
        .map(FunctionAdapter(ModelLambdas(0), 23))
    // Reads viewStateS, whose default state means even the first service click has a state to
    // reduce against.
    val serviceToggleE = serviceClickE.withLatestFrom(viewStateS, ModelFunctionAdapter(0, ReducerLambdas(8)))
    val detailsChangeWithDetailsE = pairWithLatest(
        detailsChangeE.filter(ModelFunctionAdapter(1, ModelLambdas(9))),
        distinctDetailsS
    )
    val expandStateE = Observable.merge(
        detailsStateE,
        serviceToggleE,
        detailsChangeWithDetailsE.map(ModelFunctionAdapter(2, ModelLambdas(10)))
    )
    val connectE = uiEvents.ofType(ConnectIntegrationClickUiEvent::class.java)
        .map(FunctionAdapter(ModelLambdas(11), 13))
    val disconnectE = uiEvents.ofType(DisconnectIntegrationClickUiEvent::class.java)
        .map(FunctionAdapter(SharedLambdas(27), 15))
    val integrationActionE = Observable.merge(
        connectE,
        disconnectE,
        uiEvents.ofType(ManageIntegrationsClickUiEvent::class.java).map(FunctionAdapter(SharedLambdas(28), 16))
    )
    val integrationActionStateE = integrationActionE.withLatestFrom(
        distinctDetailsS,
        FunctionAdapter(ReducerLambdas(6), 17)
    )
    // A second, separate subscription to disconnect clicks; the request stream built from it
    // drives both disconnectStateE and an effect.
    val disconnectWithDetailsE = pairWithLatest(
        uiEvents.ofType(DisconnectIntegrationClickUiEvent::class.java),
        distinctDetailsS
    )
    val disconnectRequestE = unwrap(disconnectWithDetailsE.map(FunctionAdapter(SharedLambdas(29), 18)))
    val disconnectStateE = Observable.merge(
        disconnectRequestE.map(FunctionAdapter(ModelLambdas(1), 19)),
        detailsChangeE.filter(FunctionAdapter(ModelLambdas(3), 20))
    )
    val viewStateE = Observable.mergeArray(
        expandStateE,
        integrationActionStateE,
        disconnectStateE.withLatestFrom(distinctDetailsS, FunctionAdapter(ReducerLambdas(7), 21))
    )
    val closeE = uiEvents.ofType(CloseClickUiEvent::class.java)
        .map(FunctionAdapter(ModelLambdas(4), 22))
    val effectE = Observable.merge(
        disconnectRequestE.map(FunctionAdapter(ModelLambdas(5), 24)),
        closeE,
        serviceClickE.map(FunctionAdapter(ModelLambdas(6), 25))
    )
    // This is what feeds viewStateS; without it serviceToggleE would always read the default
    // state.
    bindTo(viewStateE, viewStateS)
    return Pair(viewStateE, effectE)
}
