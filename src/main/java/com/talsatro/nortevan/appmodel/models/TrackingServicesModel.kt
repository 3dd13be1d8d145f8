package com.talsatro.nortevan.appmodel

import app.output.IntegrationsAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ConnectIntegrationResponse
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.RequestTokenResponse
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.TokenI
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * The tracking services (integrations): [IntegrationsFlow.buildIntegrationsModel] run on the app
 * model's streams. The stored services reach it as the read it picks out, the chosen service is
 * followed as it is stored ([trackingServiceWithConfigurationsS]), and the other functions are its
 * calls: the request token of an OAuth 1 service, the two ways of connecting, the disconnection and
 * the switch of an activity configuration. Its navigation stream is its effects.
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
    val events = EventSubject<AppEvent>().also { relay -> eventS.subscribe { relay.accept(it) } }
    @Suppress("UNCHECKED_CAST")
    val model = IntegrationsFlow.buildIntegrationsModel(
        dataRepo,
        events,
        tokenS.toObservable() as Observable<TokenI>,
        trackingServicesS.toObservable().map { services -> FetchDataResult.Success(services) },
        { id -> trackingServiceWithConfigurationsS(id as Long).map { FetchDataResult.Success(it) } },
        { token, id -> getRequestToken(token as String, id as Long) },
        { token, id, oauthToken, verifier -> connectOAuth1(token as String, id as Long, oauthToken as String, verifier as String) },
        { token, id, code -> connectOAuth2(token as String, id as Long, code as String) },
        { token, id -> disconnectTrackingService(token as String, id as Long) },
        { token, id, isEnabled -> updateActivityConfiguration(token as String, id as Long, isEnabled as Boolean) },
        scheduler
    )
    return ModelOutput(model.integrationsAppOutput, model.navigationS.toFlowable(BackpressureStrategy.BUFFER))
}
