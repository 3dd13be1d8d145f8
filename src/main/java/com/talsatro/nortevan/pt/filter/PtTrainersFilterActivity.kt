/*
 * Shows the trainer filter as a ClubSelectionScreen tied to the ptTrainersFilter EventHub. In
 * onCreate it binds the toolbar, edge-to-edge setup, screen logging and bottom navigation.
 */
package com.talsatro.nortevan.pt.filter

import analytics.ScreenLogging
import android.os.Bundle
import support.ScreenBinder
import app.clubs.selection.ClubSelectionScreen
import util.EdgeToEdge
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class PtTrainersFilterActivity : EdgeToEdgeActivity() {

    private val viewModel =
        (AppProviders.ptTrainersFilter.instance as Lazy<*>).value as EventHub
    /**
     * Uses the club selection screen as this activity's view. It is built lazily on first access,
     * which happens in addToRoot.
     */
    private val binding by lazy { ClubSelectionScreen(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        setToolbar(binding.toolbar)
        EdgeToEdge.enable(this)
        ScreenBinder.bind(this, viewModel, binding)
        ScreenLogging.bind(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        ScreenBinder.bindBottomNavigation(this, binding.bottomNavigation)
    }

}
