/*
 * Shows the reset-password screen: after setting content, toolbar and shared setup, onCreate wires
 * a ResetPasswordView to the reset-password event hub and to an event logger.
 */
package com.talsatro.nortevan.login.resetPassword

import android.os.Bundle
import binding.ModelBinder
import app.navigation.ActivityUtils
import app.navigation.setupActivity
import app.navigation.EventLogger
import resetpassword.ResetPasswordView
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ResetPasswordActivity : EdgeToEdgeActivity() {
    private val screenHolder by lazy { ResetPasswordView(this) }
    /**
     * Initialized when the activity object is constructed, before onCreate, so the hub value must
     * already be obtainable then; ResetPasswordFacebookActivity reads this same hub.
     */
    private val stateStore = AppProviders.resetPasswordEventHub.lazyValue.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(screenHolder)
        setToolbar(screenHolder.toolbar)
        ActivityUtils.setupActivity(this)
        ModelBinder.bind(this, stateStore, screenHolder)
        ScreenBinder.bind(this, screenHolder, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
    }

    companion object {
        const val defaultCode = 0
    }
}
