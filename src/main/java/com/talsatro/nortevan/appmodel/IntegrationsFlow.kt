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
import results.Failure
import results.Redirect
import results.Success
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

/**
 * Builds the integrations screen model from user events, the token and the tracking services. It
 * returns the screen output together with one navigation stream.
 */
object IntegrationsFlow {

	@JvmStatic
	fun buildIntegrationsModel(
			dataRepo: DataRepo,
			events: dg.e_2<AppEvent>,
			userTokenS: pg.g_2<TokenI>,
			trackingServiceS: pg.g_2<*>,
			errorPolicy: ErrorPolicy,
			performConnection: ApiInvoker,
			finishConnection: ApiFunction,
			connectError: ApiCallAdapter2,
			performDisconnection: ApiInvoker,
			switchConfiguration: ApiCallAdapter2,
			scheduler: pg.o_2
	): IntegrationsAppModelOutput {

		val chooseIntegrationS = events.F(AppEvent.User.Integrations.ChooseIntegration::class.java)
		// The tracking services source is read twice, once for Success values and once as a
		// failure source further down. Both reads go through this single replayLast stream.
		val sharedTrackingServiceS = trackingServiceS.replayLast()
		val trackingSuccessS = sharedTrackingServiceS.F(Success::class.java)
		// Success values are mapped and then passed through distinctValues before the second
		// mapping. An unchanged result from a repeated fetch therefore stops here.
		val distinctTrackingS = dh.f0_2(trackingSuccessS, IntegrationsFunctionAdapter(IntegrationsMappers(23), 8), 3).distinctValues()
		val trackingServicesS = dh.f0_2(distinctTrackingS, IntegrationsFunctionAdapter(IntegrationsMappers(28), 20), 3).replayLast()

		// choosing an integration
		val chosenWithTokenS = chooseIntegrationS.withLatest(userTokenS, IntegrationsSelectors(8))
		// Each choice is paired with the latest tracking services. This is what lets the chosen
		// integration be looked up in them on the next lines.
		val chosenWithServicesS = dh.a0_2(chosenWithTokenS, IntegrationsFunctionAdapter(IntegrationsSelectors(9), 24), 0).pairWithLatest(trackingServicesS)
		val chosenServiceS = dh.f0_2(chosenWithServicesS, IntegrationsFunctionAdapter(IntegrationsSelectors(10), 25), 3)
		// A choice whose integration cannot be resolved is dropped here. Nothing below then sees
		// it.
		val chosenIntegrationS = dh.f0_2(chosenServiceS, IntegrationsFunctionAdapter(IntegrationsSelectors(11), 13), 3).filterPresent()
		val chosenIntegrationRequestS = dh.a0_2(chosenIntegrationS, IntegrationsFunctionAdapter(IntegrationsSelectors(3), 23), 0)
		val chooseRequestWithTokenS = dh.f0_2(chosenIntegrationRequestS, IntegrationsResultAdapter(IntegrationsSelectors(14), 2), 3).pairWithLatest(userTokenS)
		// Choose results are shared because the busy flag, Completed, Failure and the refresh
		// trigger all read them.
		val chooseResultS = ch.f_2(chooseRequestWithTokenS, IntegrationsResultAdapter(ScheduledApiCall(16, scheduler, performConnection), 10), 1).shareEvents()
		val chooseStartedS = dh.f0_2(chosenIntegrationRequestS, IntegrationsResultAdapter(IntegrationsSelectors(19), 12), 3)
		// The choose busy flag is built from two inputs: requests being started and results coming
		// back.
		val chooseBusyS = pg.g_2.B(chooseStartedS, dh.f0_2(chooseResultS, IntegrationsResultAdapter(IntegrationsSelectors(24), 16), 3))
		val notBusy = false
		val chooseBusyWithInitialS = chooseBusyS.I(notBusy)
		// These same identity and equality values are passed to all four loading streams.
		val identity = wg.c_2.a
		val equality = wg.c_2.g
		val chooseLoadingS = dh.p_2(chooseBusyWithInitialS, identity, equality, 0).replayLast()
		val chooseCompletedS = chooseResultS.F(Completed::class.java)
		val completedWithRequestS = chooseCompletedS.P(chosenIntegrationRequestS, IntegrationsFunctionAdapter(AppModelLambdas(22), 9))
		val pendingRequestS = dh.a0_2(chosenIntegrationS, IntegrationsFunctionAdapter(IntegrationsMappers(24), 10), 0)
		val clubChosenS = pg.g_2.B(completedWithRequestS, dh.f0_2(pendingRequestS, IntegrationsFunctionAdapter(IntegrationsMappers(25), 11), 3).filterPresent())
		val integrationsActions = IntegrationsActions

		// connecting an integration
		val connectRequestS = dh.f0_2(chooseIntegrationS, IntegrationsTransforms(10), 3)
		// ConnectIntegration events are shared because they feed both the request and the busy
		// flag.
		val connectS = events.F(AppEvent.User.Integrations.ConnectIntegration::class.java).shareEvents()
		// A connect call is built from the event, the latest token and the latest request from the
		// choose step.
		val connectWithTokenS = connectS.O(userTokenS, connectRequestS, IntegrationsResultAdapter(RequestCombiners(2), 8))
		// Connect results are read by busy, Completed, Redirect, Failure and the refresh trigger,
		// so they are shared.
		val connectResultS = ch.f_2(connectWithTokenS, IntegrationsResultAdapter(ConnectIntegrationCall(scheduler, finishConnection, connectError, 0), 9), 1).shareEvents()
		val connectStartedS = dh.f0_2(connectS, IntegrationsFunctionAdapter(IntegrationsMappers(26), 12), 3)
		val connectBusyS = pg.g_2.B(connectStartedS, dh.f0_2(connectResultS, IntegrationsFunctionAdapter(IntegrationsMappers(27), 14), 3)).I(notBusy)
		val connectLoadingS = dh.p_2(connectBusyS, identity, equality, 0).replayLast()
		val connectCompletedS = connectResultS.F(Completed::class.java)

		// disconnecting an integration
		val disconnectS = events.F(AppEvent.User.Integrations.DisconnectIntegration::class.java)
		val disconnectWithTokenS = disconnectS.P(userTokenS, IntegrationsResultAdapter(AppModelLambdas(24), 6))
		// Disconnect results feed busy, the refresh trigger, the failures and the disconnect
		// route.
		val disconnectResultS = ch.f_2(disconnectWithTokenS, IntegrationsResultAdapter(ScheduledApiCall(15, scheduler, performDisconnection), 7), 1).shareEvents()
		val disconnectStartedS = dh.f0_2(disconnectS, IntegrationsFunctionAdapter(IntegrationsMappers(29), 15), 3)
		val disconnectBusyS = pg.g_2.B(disconnectStartedS, dh.f0_2(disconnectResultS, IntegrationsFunctionAdapter(IntegrationsSelectors(0), 16), 3)).I(notBusy)
		val disconnectLoadingS = dh.p_2(disconnectBusyS, identity, equality, 0).replayLast()

		// switching the configuration
		val switchConfigurationS = events.F(AppEvent.User.Integrations.SwitchConfiguration::class.java)
		val switchWithTokenS = switchConfigurationS.P(userTokenS, IntegrationsResultAdapter(AppModelLambdas(23), 4))
		// Switch results feed busy, the refresh trigger and the failure sources.
		val switchResultS = ch.f_2(switchWithTokenS, IntegrationsResultAdapter(ScheduledApiCall(14, scheduler, switchConfiguration), 5), 1).shareEvents()
		val switchStartedS = dh.f0_2(switchConfigurationS, IntegrationsFunctionAdapter(IntegrationsSelectors(1), 17), 3)
		val switchBusyS = pg.g_2.B(switchStartedS, dh.f0_2(switchResultS, IntegrationsFunctionAdapter(IntegrationsSelectors(2), 18), 3)).I(notBusy)
		val switchLoadingS = dh.p_2(switchBusyS, identity, equality, 0).replayLast()

		// chosenFirstS and chosenSecondS both come from the same ChooseIntegration event. Only the
		// first is joined with connect completion.
		val chosenFirstS = dh.a0_2(chooseIntegrationS, IntegrationsFunctionAdapter(IntegrationsSelectors(12), 26), 0)
		val chosenSecondS = dh.a0_2(chooseIntegrationS, IntegrationsFunctionAdapter(IntegrationsSelectors(13), 27), 0)
		val integrationChangedS = pg.g_2.B(connectCompletedS.joinWith(chosenFirstS), chosenSecondS)
		val errorPolicyInputS = dh.f0_2(integrationChangedS, IntegrationsFunctionAdapter(IntegrationsSelectors(15), 28), 3)
		// Error policy results feed both the Success branch below and the failure sources.
		val errorPolicyResultS = errorPolicyInputS.M(IntegrationsFunctionAdapter(ErrorPolicyCall(22, errorPolicy), 29)).replayLast()
		val errorPolicySuccessS = errorPolicyResultS.F(Success::class.java)
		val errorPolicyS = dh.f0_2(errorPolicySuccessS, IntegrationsFunctionAdapter(IntegrationsSelectors(4), 19), 3).toSignal().replayLast()
		val chosenTokenS = dh.a0_2(chooseIntegrationS, IntegrationsFunctionAdapter(IntegrationsSelectors(5), 21), 0).withLatest(userTokenS, IntegrationsSelectors(6))
		val chosenTokenMappedS = dh.f0_2(chosenTokenS, IntegrationsFunctionAdapter(IntegrationsSelectors(7), 22), 3)

		// the tracking services are fetched again on refresh and after every connect, disconnect or switch
		val refreshS = events.F(AppEvent.User.Refresh::class.java)
		val refreshFilter = IntegrationsRefreshFilter
		// Only refresh events accepted by IntegrationsRefreshFilter take part. Connect, disconnect
		// and switch results trigger a fetch directly.
		val refreshTriggerS = pg.g_2.A(dh.a0_2(refreshS, FunctionAdapter(refreshFilter, 2), 0).e(AppEvent.User.Refresh::class.java).shareEvents(), connectResultS, disconnectResultS, switchResultS)
		val fetchOutput: FetchOutputI<TokenI, TrackingServices> = dataRepo.fetchTrackingServices(userTokenS, dh.f0_2(refreshTriggerS, IntegrationsTransforms(11), 3).shareEvents())
		val streamS = fetchOutput.streamS
		val loadingS = fetchOutput.isLoadingS
		// The overall busy state combines the fetch loading state, disconnect loading, and anyOf
		// connect, switch and choose loading.
		val busyS = pg.g_2.l(pg.g_2.l(loadingS, disconnectLoadingS, mh.a_2.Y), anyOf(connectLoadingS, switchLoadingS, chooseLoadingS), IntegrationsCombiners(3))

		val integrationsAppOutput = IntegrationsAppOutput(trackingServicesS, errorPolicyS, chooseLoadingS, connectLoadingS, disconnectLoadingS, switchLoadingS, busyS)

		// There are five failure sources here; connect and disconnect failures are merged
		// separately below. All of them reach integrationsErrorMapper.
		val failureSources = arrayOf(streamS.F(Failure::class.java), chooseResultS.F(Failure::class.java), switchResultS.F(Failure::class.java), errorPolicyResultS.F(Failure::class.java),
				sharedTrackingServiceS.F(Failure::class.java))
		val redirectS = connectResultS.F(Redirect::class.java)
		// This second filter of ChooseIntegration events is independent of chooseIntegrationS.
		val chooseIntegrationEventS = events.F(AppEvent.User.Integrations.ChooseIntegration::class.java)
		// An integration is opened either from a connect Redirect result or directly from a choose
		// event.
		val openIntegrationS = pg.g_2.B(redirectS, dh.a0_2(chooseIntegrationEventS, IntegrationsResultAdapter(IntegrationsSelectors(16), 0), 0))
		val openIntegrationRouteS = dh.f0_2(openIntegrationS, IntegrationsTransforms(12), 3)
		val failuresS = pg.g_2.B(pg.g_2.B(connectResultS.F(Failure::class.java), disconnectResultS.F(Failure::class.java)), pg.g_2.u(rh.h.b(failureSources)).r(identity))
		// Failures that integrationsErrorMapper maps to nothing are dropped and produce no route.
		val errorRouteS = dh.f0_2(failuresS, FunctionAdapter(StreamMappers.integrationsErrorMapper, 0), 3).filterPresent()
		val chosenTokenRouteS = dh.f0_2(chosenTokenMappedS, IntegrationsResultAdapter(IntegrationsSelectors(17), 1), 3)
		val disconnectCompletedS = disconnectResultS.F(Completed::class.java)
		val disconnectRouteS = dh.f0_2(disconnectCompletedS, IntegrationsResultAdapter(IntegrationsSelectors(18), 3), 3)
		val routes = IntegrationsRoutes
		// Navigation draws on five sources: open integration, club chosen, error, chosen token and
		// disconnect completed.
		val navigationS = pg.g_2.D(openIntegrationRouteS, dh.f0_2(clubChosenS, IntegrationsTransforms(13), 3), errorRouteS, chosenTokenRouteS, disconnectRouteS)
		return IntegrationsAppModelOutput(integrationsAppOutput, navigationS)
	}
}
