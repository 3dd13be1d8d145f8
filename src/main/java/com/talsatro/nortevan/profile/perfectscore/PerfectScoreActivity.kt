/*
 * Hosts the perfect score screen. It adds the view, sets the toolbar as the action bar, binds the
 * view model from the provider, logs screen events and registers a back handler.
 */
package com.talsatro.nortevan.profile.perfectscore

import android.os.Bundle
import android.view.MenuItem
import logging.ScreenEventLogging
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import perfectscore.PerfectScoreView
import support.ScreenBinder
import app.timeline.ListenerHolder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class PerfectScoreActivity : EdgeToEdgeActivity() {

    private val viewModel: EventHub = AppProviders.perfectScoreProvider.lazyStore.value
    private val binding: PerfectScoreView by lazy { PerfectScoreView(this) }

    // Back-press handler registered without a lifecycle owner
    private val backCallback = ListenerHolder(this, 7)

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
        // Added without a lifecycle owner, so the dispatcher keeps this callback registered
        // whether or not the activity is started, until it is removed directly.
        onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow is handed to the back dispatcher, so it goes through backCallback just
        // like a hardware back press.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
