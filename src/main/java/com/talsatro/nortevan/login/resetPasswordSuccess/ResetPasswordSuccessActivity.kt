/*
 * Shows the reset-password success screen: onCreate builds the view directly, binds it to the
 * success event hub's value and an event logger, then registers a back handler with
 * screenNavigation(). The toolbar's home button calls navigateBack on that same navigator.
 */
package com.talsatro.nortevan.login.resetPasswordSuccess

import android.os.Bundle
import android.view.MenuItem
import binding.ModelBinder
import app.navigation.ActivityUtils
import app.navigation.setupActivity
import app.navigation.EventLogger
import app.resetpassword2.ResetPasswordSuccessView
import support.ScreenBinder
import app.timeline.ListenerHolder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ResetPasswordSuccessActivity : EdgeToEdgeActivity() {
    /**
     * Both fields are initialized at construction, before onCreate runs.
     */
    private val stateStore = AppProviders.resetPasswordSuccessEventHub.lazyValue.value
    private val backHandler = ListenerHolder(this, 11)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = ResetPasswordSuccessView(this)
        setContentView(contentView)
        setToolbar(contentView.toolbar)
        ActivityUtils.setupActivity(this)
        ModelBinder.bind(this, stateStore, contentView)
        ScreenBinder.bind(this, contentView, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
        // Registration comes last, after the view is bound, and this overload also receives the
        // activity.
        screenNavigation().register(this, backHandler)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returning true marks the home press as handled, so super never sees it.
            android.R.id.home -> {
                screenNavigation().navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
