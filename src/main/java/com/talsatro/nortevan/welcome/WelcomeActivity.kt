/*
 * Sets up the welcome screen: on creation it builds a ContractsRouteState attached to the activity
 * root, binds it to the shared event hub through ScreenBinder, and sends its screen events to the
 * event logger.
 */
package com.talsatro.nortevan.welcome

import android.os.Bundle
import app.navigation.EventLogger
import app.route.ContractsRouteState
import app.support.ScreenBinder
import app.support.logScreenEvents
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class WelcomeActivity : EdgeToEdgeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routes = ContractsRouteState(this)
        addToRoot(routes)

        ScreenBinder.bind(this, AppProviders.eventModule.eventHub, routes)
        logScreenEvents(this, routes, AppProviders.provideEventLogger(this), EventLogger.Companion::toLogEvent)
    }
}
