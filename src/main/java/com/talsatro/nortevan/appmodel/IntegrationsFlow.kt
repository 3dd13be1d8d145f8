/*
 * Builds the integrations screen model from user events, the user token and the tracking-services
 * fetch. Choosing, connecting, disconnecting and switching configuration each pair their event
 * with the latest token, run an API call on the given scheduler, and derive a loading flag from
 * start and result signals. Refresh events that pass the filter, together with every connect,
 * disconnect and switch result, trigger a new tracking-services fetch from the data repository.
 * The fetch's loading flag joins the action flags in one busy stream. Failures from every call and
 * fetch become error routes, which are merged with the other routes into one navigation stream.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import com.talsatro.nortevan.data.repo.TokenI
import app.output.ApiCallAdapter2
import output.ApiFunction
import app.output.ApiInvoker
import output.AppModelLambdas
import output.ConnectIntegrationCall
import output.ErrorPolicy
import output.ErrorPolicyCall
import output.FunctionAdapter
import output.IntegrationsAppModelOutput
import app.output.IntegrationsAppOutput
import output.IntegrationsCombiners
import output.IntegrationsFunctionAdapter
import output.IntegrationsMappers
import output.IntegrationsResultAdapter
import output.IntegrationsRoutes
import output.IntegrationsSelectors
import output.IntegrationsTransforms
import output.RequestCombiners
import output.ScheduledApiCall
import output.StreamMappers
import results.Completed
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import results.Redirect
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import results.TrackingServices
import rx.anyOf
import rx.distinctValues
import rx.filterPresent
import rx.joinWith
import rx.pairWithLatest
import rx.replayLast
import rx.shareEvents
import rx.toSignal
import rx.withLatest
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object IntegrationsFlow {

	@JvmStatic
	fun buildIntegrationsModel(
			dataRepo: DataRepo,
			events: dg.e_2<AppEvent>,
			userTokenS: pg.g_2<TokenI>,
			trackingServiceS: pg.g_2<*>,
			errorPolicy: (Any?) -> Any?,
			performConnection: ApiInvoker,
			finishConnection: ApiFunction,
			connectError: (Any?, Any?, Any?) -> Any?,
			performDisconnection: ApiInvoker,
			switchConfiguration: (Any?, Any?, Any?) -> Any?,
			scheduler: pg.o_2
	): IntegrationsAppModelOutput {

		val chooseIntegrationS = events.ofType(AppEvent.User.Integrations.ChooseIntegration::class.java)
		// The success path and one of the failure sources both read this single replayed stream.
		val sharedTrackingServiceS = trackingServiceS.replayLast()
		val trackingSuccessS = sharedTrackingServiceS.ofType(Success::class.java)
		val distinctTrackingS = trackingSuccessS.map(IntegrationsFunctionAdapter(IntegrationsMappers(23), 8)).distinctValues()
		val trackingServicesS = distinctTrackingS.map(IntegrationsFunctionAdapter(IntegrationsMappers(28), 20)).replayLast()

		// choosing an integration
		val chosenWithTokenS = chooseIntegrationS.withLatest(userTokenS, IntegrationsSelectors(8))
		val chosenWithServicesS = chosenWithTokenS.filter(IntegrationsFunctionAdapter(IntegrationsSelectors(9), 24)).pairWithLatest(trackingServicesS)
		val chosenServiceS = chosenWithServicesS.map(IntegrationsFunctionAdapter(IntegrationsSelectors(10), 25))
		// Chosen services that the selector maps to an empty value are dropped here.
		val chosenIntegrationS = chosenServiceS.map(IntegrationsFunctionAdapter(IntegrationsSelectors(11), 13)).filterPresent()
		val chosenIntegrationRequestS = chosenIntegrationS.filter(IntegrationsFunctionAdapter(IntegrationsSelectors(3), 23))
		val chooseRequestWithTokenS = chosenIntegrationRequestS.map(IntegrationsResultAdapter(IntegrationsSelectors(14), 2)).pairWithLatest(userTokenS)
		// switchMapSingle disposes a pending connection call when a newer choose request arrives,
		// so only the latest request's result is emitted.
		val chooseResultS = chooseRequestWithTokenS.switchMapSingle(IntegrationsResultAdapter(ScheduledApiCall(16, scheduler, performConnection), 10)).shareEvents()
		val chooseStartedS = chosenIntegrationRequestS.map(IntegrationsResultAdapter(IntegrationsSelectors(19), 12))
		val chooseBusyS = Observable.merge(chooseStartedS, chooseResultS.map(IntegrationsResultAdapter(IntegrationsSelectors(24), 16)))
		// This one initial value seeds all four action loading flags, so each flag emits before
		// any action happens.
		val notBusy = false
		val chooseBusyWithInitialS = chooseBusyS.startWith(notBusy)
		// Repeated flags are dropped, so subscribers see only changes between busy and idle.
		val chooseLoadingS = chooseBusyWithInitialS.distinctUntilChanged().replayLast()
		val chooseCompletedS = chooseResultS.ofType(Completed::class.java)
		// Each completed result is paired with the chosen request that emitted most recently.
		val completedWithRequestS = chooseCompletedS.withLatestFrom(chosenIntegrationRequestS, IntegrationsFunctionAdapter(AppModelLambdas(22), 9))
		val pendingRequestS = chosenIntegrationS.filter(IntegrationsFunctionAdapter(IntegrationsMappers(24), 10))
		// A club-chosen value comes either from a completed connection call or directly from a
		// chosen integration that passes the filter and maps to a present value.
		val clubChosenS = Observable.merge(completedWithRequestS, pendingRequestS.map(IntegrationsFunctionAdapter(IntegrationsMappers(25), 11)).filterPresent())
		val integrationsActions = IntegrationsActions

		// connecting an integration
		val connectRequestS = chooseIntegrationS.map(IntegrationsTransforms(10))
		val connectS = events.ofType(AppEvent.User.Integrations.ConnectIntegration::class.java).shareEvents()
		// A connect event is dropped unless a token and at least one choose event have already
		// emitted.
		val connectWithTokenS = connectS.withLatestFrom(userTokenS, connectRequestS, IntegrationsResultAdapter(RequestCombiners(2), 8))
		// As with choosing, a new connect event cancels a pending connect call.
		val connectResultS = connectWithTokenS.switchMapSingle(IntegrationsResultAdapter(ConnectIntegrationCall(scheduler, finishConnection, connectError, 0), 9)).shareEvents()
		val connectStartedS = connectS.map(IntegrationsFunctionAdapter(IntegrationsMappers(26), 12))
		val connectBusyS = Observable.merge(connectStartedS, connectResultS.map(IntegrationsFunctionAdapter(IntegrationsMappers(27), 14))).startWith(notBusy)
		val connectLoadingS = connectBusyS.distinctUntilChanged().replayLast()
		val connectCompletedS = connectResultS.ofType(Completed::class.java)

		// disconnecting an integration
		val disconnectS = events.ofType(AppEvent.User.Integrations.DisconnectIntegration::class.java)
		// Disconnect and switch follow the same pattern: pair with the token, keep only the latest
		// call, and build a de-duplicated loading flag that starts idle.
		val disconnectWithTokenS = disconnectS.withLatestFrom(userTokenS, IntegrationsResultAdapter(AppModelLambdas(24), 6))
		val disconnectResultS = disconnectWithTokenS.switchMapSingle(IntegrationsResultAdapter(ScheduledApiCall(15, scheduler, performDisconnection), 7)).shareEvents()
		val disconnectStartedS = disconnectS.map(IntegrationsFunctionAdapter(IntegrationsMappers(29), 15))
		val disconnectBusyS = Observable.merge(disconnectStartedS, disconnectResultS.map(IntegrationsFunctionAdapter(IntegrationsSelectors(0), 16))).startWith(notBusy)
		val disconnectLoadingS = disconnectBusyS.distinctUntilChanged().replayLast()

		// switching the configuration
		val switchConfigurationS = events.ofType(AppEvent.User.Integrations.SwitchConfiguration::class.java)
		val switchWithTokenS = switchConfigurationS.withLatestFrom(userTokenS, IntegrationsResultAdapter(AppModelLambdas(23), 4))
		val switchResultS = switchWithTokenS.switchMapSingle(IntegrationsResultAdapter(ScheduledApiCall(14, scheduler, switchConfiguration), 5)).shareEvents()
		val switchStartedS = switchConfigurationS.map(IntegrationsFunctionAdapter(IntegrationsSelectors(1), 17))
		val switchBusyS = Observable.merge(switchStartedS, switchResultS.map(IntegrationsFunctionAdapter(IntegrationsSelectors(2), 18))).startWith(notBusy)
		val switchLoadingS = switchBusyS.distinctUntilChanged().replayLast()

		val chosenFirstS = chooseIntegrationS.filter(IntegrationsFunctionAdapter(IntegrationsSelectors(12), 26))
		val chosenSecondS = chooseIntegrationS.filter(IntegrationsFunctionAdapter(IntegrationsSelectors(13), 27))
		// An integration change is a connect completion combined with the first kind of choose
		// event, or directly a choose event of the second kind.
		val integrationChangedS = Observable.merge(connectCompletedS.joinWith(chosenFirstS), chosenSecondS)
		val errorPolicyInputS = integrationChangedS.map(IntegrationsFunctionAdapter(IntegrationsSelectors(15), 28))
		// switchMap drops a pending error-policy result when a newer change arrives; the last
		// result is replayed to both the success path and the failure sources.
		val errorPolicyResultS = errorPolicyInputS.switchMap(IntegrationsFunctionAdapter(ErrorPolicyCall(22, errorPolicy), 29)).replayLast()
		val errorPolicySuccessS = errorPolicyResultS.ofType(Success::class.java)
		val errorPolicyS = errorPolicySuccessS.map(IntegrationsFunctionAdapter(IntegrationsSelectors(4), 19)).toSignal().replayLast()
		val chosenTokenS = chooseIntegrationS.filter(IntegrationsFunctionAdapter(IntegrationsSelectors(5), 21)).withLatest(userTokenS, IntegrationsSelectors(6))
		val chosenTokenMappedS = chosenTokenS.map(IntegrationsFunctionAdapter(IntegrationsSelectors(7), 22))

		// the tracking services are fetched again on refresh and after every connect, disconnect or switch
		val refreshS = events.ofType(AppEvent.User.Refresh::class.java)
		val refreshFilter = IntegrationsRefreshFilter
		// Every connect, disconnect and switch result triggers a fetch, failures included; choose
		// results do not.
		val refreshTriggerS = Observable.merge(refreshS.filter(FunctionAdapter(refreshFilter, 2)).cast(AppEvent.User.Refresh::class.java).shareEvents(), connectResultS, disconnectResultS, switchResultS)
		val fetchOutput: FetchOutputI<TokenI, TrackingServices> = dataRepo.fetchTrackingServices(userTokenS, refreshTriggerS.map(IntegrationsTransforms(11)).shareEvents())
		val streamS = fetchOutput.streamS
		val loadingS = fetchOutput.isLoadingS
		// combineLatest emits only after each input has emitted once; the action flags start idle,
		// so the first busy value waits for the fetch's loading flag.
		val busyS = Observable.combineLatest(Observable.combineLatest(loadingS, disconnectLoadingS, BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> a to b }), anyOf(connectLoadingS, switchLoadingS, chooseLoadingS), IntegrationsCombiners(3))

		val integrationsAppOutput = IntegrationsAppOutput(trackingServicesS, errorPolicyS, chooseLoadingS, connectLoadingS, disconnectLoadingS, switchLoadingS, busyS)

		// These five failure sources cover the fetch output, choose, switch, the error policy and
		// the replayed tracking services.
		val failureSources = arrayOf(streamS.ofType(Failure::class.java), chooseResultS.ofType(Failure::class.java), switchResultS.ofType(Failure::class.java), errorPolicyResultS.ofType(Failure::class.java),
				sharedTrackingServiceS.ofType(Failure::class.java))
		val redirectS = connectResultS.ofType(Redirect::class.java)
		val chooseIntegrationEventS = events.ofType(AppEvent.User.Integrations.ChooseIntegration::class.java)
		// The open route comes from connect redirects and from choose events that pass the
		// selector, which is a second subscription to the same event type.
		val openIntegrationS = Observable.merge(redirectS, chooseIntegrationEventS.filter(IntegrationsResultAdapter(IntegrationsSelectors(16), 0)))
		val openIntegrationRouteS = openIntegrationS.map(IntegrationsTransforms(12))
		// fromIterable plus flatMap merges the five failure sources, so all seven failure streams
		// feed the error mapper.
		val failuresS = Observable.merge(Observable.merge(connectResultS.ofType(Failure::class.java), disconnectResultS.ofType(Failure::class.java)), Observable.fromIterable(listOf(*failureSources)).flatMap { it })
		// Only failures that the mapper turns into a present route reach navigation.
		val errorRouteS = failuresS.map(FunctionAdapter(StreamMappers.integrationsErrorMapper, 0)).filterPresent()
		val chosenTokenRouteS = chosenTokenMappedS.map(IntegrationsResultAdapter(IntegrationsSelectors(17), 1))
		val disconnectCompletedS = disconnectResultS.ofType(Completed::class.java)
		val disconnectRouteS = disconnectCompletedS.map(IntegrationsResultAdapter(IntegrationsSelectors(18), 3))
		val routes = IntegrationsRoutes
		// Navigation merges the open, club-chosen, error, chosen-token and disconnect routes.
		val navigationS = Observable.mergeArray(openIntegrationRouteS, clubChosenS.map(IntegrationsTransforms(13)), errorRouteS, chosenTokenRouteS, disconnectRouteS)
		return IntegrationsAppModelOutput(integrationsAppOutput, navigationS)
	}
}
