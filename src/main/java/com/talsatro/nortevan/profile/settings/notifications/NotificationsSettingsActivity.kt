/*
 * Shows the notification settings screen. It builds a NotificationsSettingsView and, in onCreate,
 * hands it with an EventHub view model from AppProviders to ScreenBinder and ScreenLogging.
 */
package com.talsatro.nortevan.profile.settings.notifications

import analytics.ScreenLogging
import android.os.Bundle
import notifications.settings.NotificationsSettingsView
import support.ScreenBinder
import util.EdgeToEdge
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class NotificationsSettingsActivity : EdgeToEdgeActivity() {

    /**
     * Resolved during construction. The provider's instance is cast to Lazy and its value to
     * EventHub, so a value of another type throws ClassCastException.
     */
    private val viewModel =
        (AppProviders.notificationsSettings.instance as Lazy<*>).value as EventHub
    private val binding by lazy {
        NotificationsSettingsView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        setToolbar(binding.toolbar)
        EdgeToEdge.enable(this)
        ScreenBinder.bind(this, viewModel, binding)
        ScreenLogging.bind(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }
}
