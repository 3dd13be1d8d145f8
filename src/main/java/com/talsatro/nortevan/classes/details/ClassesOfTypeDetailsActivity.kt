/*
 * Shows a classes-details screen. It builds a ClassesDetailsScreenView, turns on edge-to-edge
 * drawing, binds the view to the shared EventHub, logs its events and connects bottom navigation.
 * Unlike ClassesDetailsActivity, it sets no action bar, sends no refresh event on start and looks
 * up the hub inside onCreate.
 */
package com.talsatro.nortevan.classes.details

import android.os.Bundle
import app.classes.ClassesDetailsScreenView
import holder.LazyValue
import screens.ScreenBinder
import ui.ScreenEventLogging
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class ClassesOfTypeDetailsActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenView = ClassesDetailsScreenView(this, 0)
        ActivityUtils.enableEdgeToEdge(this)
        addToRoot(screenView)
        ScreenBinder.bind(this, (AppProviders.eventHubHolder.lazy as LazyValue<*>).value as EventHub, screenView)
        ScreenEventLogging.logEvents(
            this,
            screenView,
            AppProviders.eventLoggerProvider(this) as EventLogger,
            EventLogger.Companion::toLogEvent
        )
        ScreenBinder.bindBottomNavigation(this, screenView.bottomNavigationBar)
    }
}
