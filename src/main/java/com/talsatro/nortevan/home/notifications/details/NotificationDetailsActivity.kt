/*
 * Shows the details screen for a notification: onCreate adds the binding's view to the root,
 * connects it to the shared event hub and the event logger, sets its toolbar, then applies the
 * window defaults.
 */
package com.talsatro.nortevan.home.notifications.details

import android.os.Bundle
import app.navigation.EventLogger
import common.applyWindowDefaults
import extensions.logEvents
import screens.NotificationDetailsBinding
import subscriptions.subscribeTo
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class NotificationDetailsActivity : EdgeToEdgeActivity() {

    private val binding = lazy { NotificationDetailsBinding(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventHub = AppProviders.eventHub.instance.value
        addToRoot(binding.value)
        subscribeTo(this, eventHub, binding.value)
        logEvents(this, binding.value, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        setToolbar(binding.value.toolbar)
        applyWindowDefaults()
    }
}
