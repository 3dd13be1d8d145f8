/*
 * Shows integration details by building the view, adding it to the root, binding it to the store
 * from the app's provider and logging its screen events.
 */
package com.talsatro.nortevan.profile.integrations.details

import android.os.Bundle
import logging.ScreenEventLogging
import app.navigation.EventLogger
import support.ScreenBinder
import app.tracking.IntegrationDetailsView
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class IntegrationDetailsActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the sibling screens, the view is created inside onCreate and kept only as a
        // local.
        val binding = IntegrationDetailsView(this)
        addToRoot(binding)
        ScreenBinder.bind(this, AppProviders.integrationDetailsProvider.lazyStore.value, binding)
        ScreenEventLogging.logScreenEvents(
            this,
            binding,
            AppProviders.eventLoggerFactory(this),
            EventLogger.Companion::toLogEvent
        )
    }
}
