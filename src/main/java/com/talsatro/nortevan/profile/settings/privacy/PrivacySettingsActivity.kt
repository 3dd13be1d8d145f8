/*
 * Shows the privacy settings screen. In onCreate it wires a PrivacySettingsView to the
 * privacySettings EventHub from AppProviders and to event logging.
 */
package com.talsatro.nortevan.profile.settings.privacy

import analytics.ScreenLogging
import android.os.Bundle
import app.privacysettings.PrivacySettingsView
import support.ScreenBinder
import util.EdgeToEdge
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class PrivacySettingsActivity : EdgeToEdgeActivity() {

    private val viewModel =
        (AppProviders.privacySettings.instance as Lazy<*>).value as EventHub
    private val binding by lazy {
        PrivacySettingsView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because binding is lazy, this first access also creates the view, and the toolbar and
        // binder calls below all use that same instance.
        addToRoot(binding)
        setToolbar(binding.toolbar)
        EdgeToEdge.enable(this)
        ScreenBinder.bind(this, viewModel, binding)
        ScreenLogging.bind(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }

}
