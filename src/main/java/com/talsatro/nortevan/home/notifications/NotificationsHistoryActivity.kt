/*
 * Hosts the notifications history screen. onCreate binds the shared model to the lazily built
 * view, hooks up analytics, uses the view's toolbar as the action bar and applies the status bar
 * colour.
 */
package com.talsatro.nortevan.home.notifications

import analytics.ScreenAnalytics
import android.os.Bundle
import binding.ScreenBinder
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import navigation.emit
import app.notifications.NotificationsHistoryView
import notifications.NotificationsStarted
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class NotificationsHistoryActivity : EdgeToEdgeActivity() {

    private val view by lazy { NotificationsHistoryView(this) }
    private val viewModel = AppProviders.notificationsHistory.model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeContentView(view)
        ScreenBinder.bind(this, viewModel, view)
        ScreenAnalytics.bindAnalytics(this, view, AppProviders.getClassTypeFilterEventMapper(this), EventLogger.Companion::toLogEvent)

        setSupportActionBar(view.toolbar)
        ActivityUtils.bindStatusBarColor(this)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including returns from other screens, not only the first.
        viewModel.eventS.emit(NotificationsStarted)
    }
}
