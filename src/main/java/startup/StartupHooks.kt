package startup

import app.wiring.AppProviders

/** What has to be ready before the app's screens start: the app's providers, set up once. */
object StartupHooks {

    /** Sets the providers up if that has not happened yet; later runs find them ready. */
    @JvmStatic
    fun run() {
        AppProviders.ensureReady()
    }
}
