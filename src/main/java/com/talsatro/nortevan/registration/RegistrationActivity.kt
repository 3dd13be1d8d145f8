/*
 * Hosts the registration screen. onCreate sets the lazily created view as the content and sets up
 * the toolbar and the edge-to-edge layout. It then binds the view to the registration model, which
 * is fetched from AppProviders only at that point, and logs the view's screen events through the
 * app event logger.
 */
package com.talsatro.nortevan.registration

import android.os.Bundle
import app.support.logScreenEvents
import screens.bindModel
import signup.RegistrationView
import app.navigation.EventLogger
import app.navigation.ActivityUtils.enableEdgeToEdge as edgeToEdge
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class RegistrationActivity : EdgeToEdgeActivity() {

    private val binding by lazy { RegistrationView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenView(binding)
        setupToolbar(binding.toolbar)
        edgeToEdge(this)
        bindModel(this, AppProviders.registration.lazyModel.value, binding)
        logScreenEvents(
                lifecycleOwner = this,
                events = binding,
                eventLogger = AppProviders.provideEventLogger(this),
                toLogEvent = EventLogger.Companion::toLogEvent
        )
    }
}
