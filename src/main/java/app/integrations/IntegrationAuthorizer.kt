package app.integrations

import integrations.AuthUrlOpener

/** Opens a tracking service's authorization page, where the member allows the connection. */
object IntegrationAuthorizer {
    @JvmField val INSTANCE: (String) -> Unit = AuthUrlOpener
}
