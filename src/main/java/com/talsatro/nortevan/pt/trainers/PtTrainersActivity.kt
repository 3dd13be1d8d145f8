/*
 * Hosts the trainers list screen. onCreate sets the lazily built view as the content and
 * configures the toolbar and the edge-to-edge layout. It then binds the view to the model from
 * AppProviders, logs the view's screen events and wires up the bottom navigation.
 */
package com.talsatro.nortevan.pt.trainers

import android.os.Bundle
import app.support.logScreenEvents
import screens.bindBottomNavigation
import screens.bindModel
import app.taldetra.ChangeQuery
import app.taldetra.TrainersView
import app.navigation.EventLogger
import app.navigation.ActivityUtils.enableEdgeToEdge as edgeToEdge
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class PtTrainersActivity : EdgeToEdgeActivity() {

    private val binding by lazy { TrainersView(this) }
    private val viewModel = AppProviders.ptTrainers.lazyModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenView(binding)
        setupToolbar(binding.toolbar)
        edgeToEdge(this)
        bindModel(this, viewModel, binding)
        logScreenEvents(
                lifecycleOwner = this,
                events = binding,
                eventLogger = AppProviders.provideEventLogger(this),
                toLogEvent = EventLogger.Companion::toLogEvent
        )
        bindBottomNavigation(this, binding.bottomNavigation)
        // Sends an empty query after binding, so the model receives an initial search each time
        // the screen is created.
        viewModel.eventS.accept(ChangeQuery(""))
    }
}
