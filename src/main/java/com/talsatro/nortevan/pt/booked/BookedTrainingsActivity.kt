/*
 * Shows the booked trainings list. In onCreate it attaches a BookedTrainingsView, and bindScreen
 * then connects it to the EventHub view model, to screen logging and to the bottom navigation bar.
 */
package com.talsatro.nortevan.pt.booked

import analytics.ScreenLogging
import android.os.Bundle
import app.booking.BookedTrainingsView
import support.ScreenBinder
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class BookedTrainingsActivity : EdgeToEdgeActivity() {

    private val binding by lazy { BookedTrainingsView(this) }
    private val viewModel =
        (AppProviders.bookedTrainings.instance as Lazy<*>).value as EventHub

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        bindScreen()
    }

    /**
     * Called from onCreate after addToRoot, so each call here works on the view that has already
     * been attached.
     */
    private fun bindScreen() {
        ScreenBinder.bind(this, viewModel, binding)
        ScreenLogging.bind(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        ScreenBinder.bindBottomNavigation(this, binding.bottomNavigation)
    }
}
