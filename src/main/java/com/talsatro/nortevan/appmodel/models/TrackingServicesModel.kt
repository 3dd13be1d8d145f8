package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.IntegrationsAppOutput
import app.output.Navigate
import app.refresh.IntegrationsRefreshTarget
import app.refresh.RefreshAll
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ConnectIntegrationResponse
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.OAuthParameter
import com.talsatro.nortevan.data.RequestTokenResponse
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import state.ModelOutput

/**
 * The tracking services (integrations) the member can connect.
 *
 * Choosing a service that is not connected starts its connection: an OAuth 1 service first asks
 * the server for a request token ([getRequestToken]) and its page opens with it, an OAuth 2
 * service's page opens at once (the effects are the page URLs). What the page sends back comes as
 * ConnectIntegration and completes the connection of the chosen service ([connectOAuth1] or
 * [connectOAuth2]). Choosing a connected service shows it with its activity configurations
 * ([trackingServiceWithConfigurationsS]); DisconnectIntegration disconnects it and
 * SwitchConfiguration turns an activity type on or off ([updateActivityConfiguration]). Every
 * change and every integrations refresh fetches the services again ([DataRepo.fetchTrackingServices]).
 * The effects are also the failures, and the details screen once a service is connected.
 */
fun trackingServicesModel(
    dataRepo: DataRepo,
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<*>,
    trackingServicesS: Flowable<*>,
    trackingServiceWithConfigurationsS: (Long) -> Flowable<TrackingServiceWithConfigurations>,
    getRequestToken: (String, Long) -> Single<RequestTokenResponse>,
    connectOAuth1: (String, Long, String, String) -> Single<ConnectIntegrationResponse>,
    connectOAuth2: (String, Long, String) -> Single<ConnectIntegrationResponse>,
    disconnectTrackingService: (String, Long) -> Single<EmptyResponse>,
    updateActivityConfiguration: (String, Long, Boolean) -> Single<EmptyResponse>,
    scheduler: Scheduler,
): ModelOutput<IntegrationsAppOutput> {
    // The services that can be connected (those with an auth method), as stored.
    val servicesS = FeatureCalls.latest(
        trackingServicesS
            .map { rows -> (rows as? List<*>).orEmpty().filterIsInstance<TrackingService>().filter { it.authMethod != null } }
            .startWith(emptyList<TrackingService>())
            .distinctUntilChanged()
    )

    val chooseS = eventS.ofType(AppEvent.User.Integrations.ChooseIntegration::class.java).share()
    // The service of each choice, looked up in the stored services; unknown ids are dropped.
    val chosenServiceS = chooseS
        .withLatestFrom(servicesS, BiFunction { event: AppEvent.User.Integrations.ChooseIntegration, services: List<TrackingService> ->
            OptionalValue(services.firstOrNull { it.id == event.id })
        })
        .filter { it.isPresent() }
        .map { it.get() }
        .share()
    val connectingServiceS = chosenServiceS.filter { !it.isConnected }.share()

    // OAuth 1: the request token first, then the service's page with it.
    val oAuth1S = connectingServiceS.filter { it.authMethod == OAUTH1 && it.authUrl != null }.share()
    val requestTokenS = FeatureCalls.call(oAuth1S, tokenS, scheduler) { token, service: TrackingService ->
        getRequestToken(token, service.id).map { response ->
            val requestToken = response.requestToken ?: throw IllegalStateException("No request token")
            "${service.authUrl}?oauth_token=$requestToken"
        }
    }
    val requestTokenInProgressS = FeatureCalls.inProgress(oAuth1S, requestTokenS)
    // OAuth 2: the service's page at once.
    val oAuth2UrlS = connectingServiceS.filter { it.authMethod == OAUTH2 && it.authUrl != null }.map { it.authUrl!! }

    // The page's answer completes the connection of the service chosen last.
    val connectS = eventS.ofType(AppEvent.User.Integrations.ConnectIntegration::class.java)
        .withLatestFrom(connectingServiceS, BiFunction { event: AppEvent.User.Integrations.ConnectIntegration, service: TrackingService ->
            service.id to event.oAuthParameter
        })
        .share()
    val connectResultS = FeatureCalls.call(connectS, tokenS, scheduler) { token, (serviceId, parameter): Pair<Long, OAuthParameter> ->
        val answer = when (parameter) {
            is OAuthParameter.OAuth1 -> connectOAuth1(token, serviceId, parameter.oauthToken, parameter.oauthVerifier)
            is OAuthParameter.OAuth2 -> connectOAuth2(token, serviceId, parameter.oauthCode)
        }
        answer.map { response ->
            if (!response.isSuccess) throw IllegalStateException("The service was not connected")
            serviceId
        }
    }
    val connectInProgressS = FeatureCalls.inProgress(connectS, connectResultS)
    val connectedIdS = connectResultS.ofType(FetchDataResult.Success::class.java).map { it.value as Long }.share()

    val disconnectS = eventS.ofType(AppEvent.User.Integrations.DisconnectIntegration::class.java).share()
    val disconnectResultS = FeatureCalls.call(disconnectS, tokenS, scheduler) { token, event: AppEvent.User.Integrations.DisconnectIntegration ->
        disconnectTrackingService(token, event.integrationId)
    }
    val disconnectInProgressS = FeatureCalls.inProgress(disconnectS, disconnectResultS)

    val switchS = eventS.ofType(AppEvent.User.Integrations.SwitchConfiguration::class.java).share()
    val switchResultS = FeatureCalls.call(switchS, tokenS, scheduler) { token, event: AppEvent.User.Integrations.SwitchConfiguration ->
        updateActivityConfiguration(token, event.activityTypeId, event.isEnabled)
    }
    val switchInProgressS = FeatureCalls.inProgress(switchS, switchResultS)

    // The service shown in the details: a connected one chosen, or the one just connected.
    val detailsIdS = Flowable.merge(chosenServiceS.filter { it.isConnected }.map { it.id }, connectedIdS).share()
    // Followed from the start (an Observable: a Flowable replay with no subscriber yet requests
    // nothing and holds up detailsIdS): the details screen subscribes only after the choice that opens it.
    val selectedServiceS = detailsIdS.switchMap { id -> trackingServiceWithConfigurationsS(id) }.toObservable().replay(1).autoConnect(0)

    val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java)
        .filter { it.payload == IntegrationsRefreshTarget || it.payload == RefreshAll }
    val fetchTriggerS = Flowable.merge(refreshS, connectResultS, disconnectResultS, switchResultS).map { Unit }
    val fetchOutput = dataRepo.fetchTrackingServices(
        tokenS.toObservable(),
        fetchTriggerS.toObservable().share()
    )
    val fetchLoadingS = fetchOutput.isLoadingS.toFlowable(BackpressureStrategy.LATEST).startWith(false)
    val isBusyS = FeatureCalls.latest(
        Flowable.combineLatest(
            listOf(fetchLoadingS, requestTokenInProgressS, connectInProgressS, disconnectInProgressS, switchInProgressS),
            io.reactivex.functions.Function { flags: Array<Any> -> flags.any { it == true } }
        ).distinctUntilChanged()
    )

    val failuresS = Flowable.merge(
        listOf(
            fetchOutput.streamS.toFlowable(BackpressureStrategy.BUFFER),
            requestTokenS,
            connectResultS,
            disconnectResultS,
            switchResultS,
        )
    ).ofType(FetchDataResult.Failure::class.java)
    val effectsS = Flowable.merge(
        requestTokenS.ofType(FetchDataResult.Success::class.java).map { app.output.OpenIntegrationPage(it.value as String) },
        oAuth2UrlS.map { app.output.OpenIntegrationPage(it) },
        detailsIdS.map { Navigate(Screen.INTEGRATION_DETAILS) },
        failuresS
    )

    val state = IntegrationsAppOutput(
        servicesS.toObservable(),
        selectedServiceS,
        requestTokenInProgressS.toObservable(),
        connectInProgressS.toObservable(),
        disconnectInProgressS.toObservable(),
        switchInProgressS.toObservable(),
        isBusyS.toObservable()
    )
    return ModelOutput(state, effectsS)
}

private const val OAUTH1 = "OAuth1"
private const val OAUTH2 = "OAuth2"
