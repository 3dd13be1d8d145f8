package app.flow

import app.wiring.AppProviders

/** The login flows' entry: run before a password screen opens. */
object AuthFlow {
    /** Makes sure the app's locator is set up before the flow's screen reads it. */
    fun prepare() = AppProviders.ensureInitialized()
}
