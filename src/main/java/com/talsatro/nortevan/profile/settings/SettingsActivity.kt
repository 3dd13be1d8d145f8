/*
 * Hosts the settings screen. onCreate adds a SettingsView, binds the presenter and event logging
 * to it first, then bottom navigation, and only then sets up the toolbar and status-bar icons. The
 * view is created lazily on first use, so all of these calls share one instance.
 */
package com.talsatro.nortevan.profile.settings

import android.os.Bundle
import presentation.bindBottomNavigation
import presentation.bindPresenter
import settings.SettingsView
import support.bindEventLogging
import app.navigation.EventLogger
import app.navigation.ActivityUtils.setLightStatusBarIcons
import util.toLogEvent
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class SettingsActivity : EdgeToEdgeActivity() {

    private val presenter = AppProviders.settings.presenter.value
    private val viewBinding = lazy { SettingsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(viewBinding.value)
        // Here the presenter is bound before the toolbar is set up, so at that point it sees a
        // view whose toolbar has not yet been configured.
        bindPresenter(this, presenter, viewBinding.value)
        bindEventLogging(this, viewBinding.value, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        bindBottomNavigation(this, viewBinding.value.bottomNavigation)
        setupToolbar(viewBinding.value.toolbar)
        setLightStatusBarIcons(this)
    }
}
