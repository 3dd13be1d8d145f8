/*
 * Shows the password login screen; onCreate installs a PasswordScreenView as content, takes its
 * toolbar, runs shared setup, and binds the view to the password event hub's value and to an event
 * logger.
 */
package com.talsatro.nortevan.login.password

import android.os.Bundle
import binding.ModelBinder
import login.PasswordScreenView
import app.navigation.ActivityUtils
import app.navigation.setupActivity
import app.navigation.EventLogger
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class PasswordActivity : EdgeToEdgeActivity() {
    private val screenHolder by lazy { PasswordScreenView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(screenHolder)
        // Unlike the other views here, this one exposes its toolbar through a getter method rather
        // than a property.
        setToolbar(screenHolder.getToolbar())
        ActivityUtils.setupActivity(this)
        ModelBinder.bind(this, AppProviders.passwordEventHub.lazyValue.value, screenHolder)
        ScreenBinder.bind(this, screenHolder, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
    }

    companion object {
        const val defaultCode = 0
    }
}
