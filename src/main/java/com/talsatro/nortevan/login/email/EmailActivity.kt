/*
 * Shows the email login screen: onCreate sets a lazily built EmailView as content and toolbar,
 * runs shared setup, then binds the view to the email event hub's value and to a per-activity
 * event logger.
 */
package com.talsatro.nortevan.login.email

import android.os.Bundle
import binding.ModelBinder
import emailscreen.EmailView
import app.navigation.ActivityUtils
import app.navigation.setupActivity
import app.navigation.EventLogger
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class EmailActivity : EdgeToEdgeActivity() {
    private val screenHolder by lazy { EmailView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(screenHolder)
        setToolbar(screenHolder.toolbar)
        // Fails early if the config has not been provided yet
        AppProviders.provideConfig
        ActivityUtils.setupActivity(this)
        ModelBinder.bind(this, AppProviders.emailEventHub.lazyValue.value, screenHolder)
        // Attaches FacebookDisabledDialog to this activity; among the activities here, only this
        // one does so.
        app.facebook.FacebookDisabledDialog.bind(this)
        ScreenBinder.bind(this, screenHolder, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
    }

    companion object {
        const val defaultCode = 0
    }
}
