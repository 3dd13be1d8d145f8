/*
 * Shows the no-password login screen using the same onCreate order as the other login activities:
 * content view, toolbar, shared setup, then ModelBinder with the no-password event hub's value and
 * ScreenBinder with an event logger.
 */
package com.talsatro.nortevan.login.noPassword

import android.os.Bundle
import binding.ModelBinder
import app.navigation.ActivityUtils
import app.navigation.setupActivity
import app.navigation.EventLogger
import app.nopassword.NoPasswordView
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class NoPasswordActivity : EdgeToEdgeActivity() {
    private val screenHolder by lazy { NoPasswordView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(screenHolder)
        setToolbar(screenHolder.toolbar)
        ActivityUtils.setupActivity(this)
        // The hub value is read inside onCreate, not when the activity is constructed.
        ModelBinder.bind(this, AppProviders.noPasswordEventHub.lazyValue.value, screenHolder)
        ScreenBinder.bind(this, screenHolder, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
    }

    companion object {
        const val defaultCode = 0
    }
}
