package com.talsatro.nortevan.appmodel

import app.refresh.IntegrationsRefreshTarget
import app.refresh.RefreshAll

/** The refreshes that fetch the tracking services again: the integrations' own and the refresh of everything. */
object IntegrationsRefreshFilter : (Any) -> Boolean {
    override fun invoke(event: Any): Boolean {
        val payload = (event as AppEvent.User.Refresh).payload
        return payload == IntegrationsRefreshTarget || payload == RefreshAll
    }
}

/** The user events the integrations flow reads. */
object IntegrationsActions {
    val events: List<Class<out AppEvent.User.Integrations>> = listOf(
        AppEvent.User.Integrations.ChooseIntegration::class.java,
        AppEvent.User.Integrations.ConnectIntegration::class.java,
        AppEvent.User.Integrations.DisconnectIntegration::class.java,
        AppEvent.User.Integrations.SwitchConfiguration::class.java,
    )
}
