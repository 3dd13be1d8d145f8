/*
 * Shows the change-password screen. In onCreate it creates a ChangePasswordView, installs that
 * view's toolbar, and then binds the view to the EventHub view model and to screen logging.
 */
package com.talsatro.nortevan.profile.settings.password

import analytics.ScreenLogging
import android.os.Bundle
import changepassword.ChangePasswordView
import support.ScreenBinder
import util.EdgeToEdge
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class ChangePasswordActivity : EdgeToEdgeActivity() {

    private val binding by lazy { ChangePasswordView(this) }
    /**
     * This cast chain runs when the activity is constructed. A provider instance that is not a
     * Lazy holding an EventHub fails with ClassCastException before onCreate.
     */
    private val viewModel =
        (AppProviders.changePassword.instance as Lazy<*>).value as EventHub

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        setToolbar(binding.toolbar)
        EdgeToEdge.enable(this)
        ScreenBinder.bind(this, viewModel, binding)
        ScreenLogging.bind(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }

}
