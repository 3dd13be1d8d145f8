/*
 * Holds seven g_2 values for the integrations screen and adapts two of them to RxJava Flowables.
 * Both getters build a new Flowable on each access, and LATEST keeps only the newest item when a
 * subscriber falls behind.
 */
package app.output

import pg.g_2

data class IntegrationsAppOutput(
    val trackingServicesS: g_2<*>,
    val selectedTrackingServiceS: g_2<*>,
    val requestTokenInProgressS: g_2<*>,
    val connectIntegrationInProgressS: g_2<*>,
    val disconnectIntegrationInProgressS: g_2<*>,
    val switchConfigurationInProgressS: g_2<*>,
    val isBusyS: g_2<*>
) {
    /**
     * Built from connectIntegrationInProgressS as the code stands.
     */
    val servicesS: io.reactivex.Flowable<*> get() = connectIntegrationInProgressS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    val connectionsS: io.reactivex.Flowable<*> get() = disconnectIntegrationInProgressS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
}
