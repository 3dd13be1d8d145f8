/*
 * Shows the check-in club selection screen. onCreate inflates the binding, installs its toolbar
 * and sets up the window. It then attaches the shared ScreenModel, logs screen events for
 * analytics, and wires the bottom navigation bar.
 */
package com.talsatro.nortevan.checkin.clubselection

import android.os.Bundle
import clubselection.ClubSelectionBinding
import screen.ScreenBinder
import support.ScreenAnalytics
import app.navigation.EventLogger
import util.setupWindow
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import wiring.ScreenModel

class CheckInClubSelectionActivity : EdgeToEdgeActivity() {

    /**
     * Fetched from AppProviders when the activity is constructed, so the model comes from the
     * provider rather than the activity.
     */
    private val viewModel: ScreenModel = AppProviders.checkInClubSelection.model.value

    /**
     * Lazy, so inflation waits until onCreate, when layoutInflater is usable.
     */
    private val binding: ClubSelectionBinding by lazy { ClubSelectionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenView(binding)
        setSupportActionBar(binding.toolbar)
        setupWindow()
        ScreenBinder.attach(this, viewModel, binding)
        ScreenAnalytics.logEvents(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        ScreenBinder.setupBottomNavigation(this, binding.bottomNavigation)
    }
}
