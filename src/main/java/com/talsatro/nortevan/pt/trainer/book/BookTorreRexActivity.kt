/*
 * Hosts the personal-training booking screen. onCreate sets the lazily built view as the content
 * and binds it to a model from AppProviders. It then logs the view's screen events through the app
 * event logger and sets up the toolbar, the edge-to-edge layout and the bottom navigation.
 */
package com.talsatro.nortevan.pt.trainer.book

import android.os.Bundle
import booking.BookPersonalTrainingsView
import app.support.logScreenEvents
import screens.bindBottomNavigation
import screens.bindModel
import app.navigation.EventLogger
import app.navigation.ActivityUtils.enableEdgeToEdge as edgeToEdge
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class BookTorreRexActivity : EdgeToEdgeActivity() {

    private val binding by lazy { BookPersonalTrainingsView(this) }
    /**
     * Taken when the activity is constructed, before onCreate runs.
     */
    private val viewModel = AppProviders.bookPersonalTrainings.lazyModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenView(binding)
        bindModel(this, viewModel, binding)
        logScreenEvents(
            lifecycleOwner = this,
            events = binding,
            eventLogger = AppProviders.provideEventLogger(this),
            toLogEvent = EventLogger.Companion::toLogEvent
        )
        setupToolbar(binding.toolbar)
        edgeToEdge(this)
        bindBottomNavigation(this, binding.bottomNavigation)
    }
}
