package app.output

/** The effect that opens a tracking service's authorization page at [url] (Environment hands it to the integration authorizer). */
data class OpenIntegrationPage(val url: String)
