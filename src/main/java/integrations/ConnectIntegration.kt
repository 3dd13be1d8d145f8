/*
 * Integration event that carries the OAuth parameter used to connect a service.
 */
package integrations

import com.talsatro.nortevan.data.OAuthParameter

data class ConnectIntegration(val oAuthParameter: OAuthParameter) : IntegrationEvent()
