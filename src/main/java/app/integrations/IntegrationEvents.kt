package app.integrations

/** The integration [id] was tapped; [consents] says whether the user already connected it. */
data class ChooseIntegrationEvent(val id: Long, val consents: Boolean) : integrations.IntegrationEvent()

/** The user asked to reload the integrations. */
object RefreshEvent : integrations.IntegrationEvent()
