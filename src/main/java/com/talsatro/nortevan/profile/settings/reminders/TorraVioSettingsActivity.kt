/*
 * Shows the reminder settings screen. When the activity is created, it binds a
 * TorraVioSettingsView to the torraVio EventHub from AppProviders and to screen logging.
 */
package com.talsatro.nortevan.profile.settings.reminders

import analytics.ScreenLogging
import android.os.Bundle
import app.torravio.TorraVioSettingsView
import support.ScreenBinder
import util.EdgeToEdge
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class TorraVioSettingsActivity : EdgeToEdgeActivity() {

    private val viewModel =
        (AppProviders.torraVio.instance as Lazy<*>).value as EventHub
    private val binding by lazy {
        TorraVioSettingsView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        setToolbar(binding.toolbar)
        EdgeToEdge.enable(this)
        ScreenBinder.bind(this, viewModel, binding)
        // ScreenLogging receives the view, an event logger built for this activity, and the
        // function reference EventLogger.Companion::toLogEvent.
        ScreenLogging.bind(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }

    companion object { const val defaultIndex = 0 }
}
