/*
 * Hosts the goal screen. onCreate attaches a lazily built GoalScreen, makes its toolbar the action
 * bar and enables edge-to-edge. It then binds the goal model, event logging and bottom navigation
 * to that screen, and registers a back callback on the dispatcher.
 */
package com.talsatro.nortevan.profile.goal

import android.os.Bundle
import android.view.MenuItem
import app.callbacks.ActivityBackCallback
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import app.support.ScreenBinder
import app.timeline.ScreenBindings
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub
import goal.screen.GoalScreen

class GoalActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.goalModule.model.value

    private val binding by lazy { GoalScreen(this) }

    private val navigationListener = ActivityBackCallback(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        setSupportActionBar(binding.toolbar)
        ActivityUtils.enableEdgeToEdge(this)
        ScreenBindings.bind(this, presenter, binding)
        ScreenBinder.bindEvents(this, binding, AppProviders.provideEventLogger(this), EventLogger::toLogEvent)
        ScreenBindings.bindBottomNavigation(this, binding.bottomNavigation)
        onBackPressedDispatcher.addCallback(navigationListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Home is sent through the dispatcher so the registered callback handles it like a
            // system back press; let turns the Unit result into true, marking the item consumed.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed().let { true }
            else -> super.onOptionsItemSelected(item)
        }
}
