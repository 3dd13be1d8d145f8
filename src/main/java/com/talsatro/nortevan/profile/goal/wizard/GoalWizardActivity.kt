/*
 * Hosts the goal wizard screen. It creates the view, attaches it to the view model taken from the
 * app's provider, and wires screen event logging. The toolbar's home button reuses the back-press
 * path.
 */
package com.talsatro.nortevan.profile.goal.wizard

import android.os.Bundle
import android.view.MenuItem
import app.dispatch3.GoalWizardView
import logging.ScreenEventLogging
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import support.ScreenBinder
import app.timeline.ListenerHolder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class GoalWizardActivity : EdgeToEdgeActivity() {

    /**
     * Evaluated when the activity object is constructed, before onCreate runs.
     */
    private val viewModel: EventHub = AppProviders.goalWizardProvider.lazyStore.value
    /**
     * Built on first access, inside addToRoot, after super.onCreate has set up the activity.
     */
    private val binding: GoalWizardView by lazy { GoalWizardView(this) }

    // Back-press handler registered for this screen's lifecycle
    private val backCallback = ListenerHolder(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        setSupportActionBar(binding.toolbar)
        ActivityUtils.setupActionBar(this)
        ScreenBinder.bind(this, viewModel, binding)
        ScreenEventLogging.logScreenEvents(
            this,
            binding,
            AppProviders.eventLoggerFactory(this),
            EventLogger.Companion::toLogEvent
        )
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sending home through the dispatcher makes the toolbar arrow run the same enabled
        // callbacks, including backCallback, as a system back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
