/*
 * Shows the Facebook variant of the reset-password screen: a ResetPasswordFacebookView goes
 * through the usual content, toolbar and setup steps, then is bound to resetPasswordEventHub, the
 * same hub ResetPasswordActivity uses, and to an event logger.
 */
package com.talsatro.nortevan.login.resetPasswordFacebook

import android.os.Bundle
import binding.ModelBinder
import app.navigation.ActivityUtils
import app.navigation.setupActivity
import app.navigation.EventLogger
import screens.ResetPasswordFacebookView
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ResetPasswordFacebookActivity : EdgeToEdgeActivity() {
    private val screenHolder by lazy { ResetPasswordFacebookView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(screenHolder)
        setToolbar(screenHolder.toolbar)
        ActivityUtils.setupActivity(this)
        // This activity reads the hub value in onCreate, while ResetPasswordActivity reads it at
        // construction.
        ModelBinder.bind(this, AppProviders.resetPasswordEventHub.lazyValue.value, screenHolder)
        ScreenBinder.bind(this, screenHolder, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
    }

    companion object {
        const val defaultCode = 0
    }
}
