/*
 * Shows the clubs map screen. It sets up the window, adds a ClubsMapLayout, and connects it to the
 * map event hub and to ScreenBinder with an event logger. It then binds the layout's bottom
 * navigation and membership bar.
 */
package com.talsatro.nortevan.clubs.map

import android.os.Bundle
import app.clubs.map.ClubsMapLayout
import app.display.setupWindow
import app.navigation.EventLogger
import app.screens.bindBottomNavigation
import app.screens.bindEvents
import app.screens.bindMembershipBar
import app.support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class MapActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow(2)

        val view = ClubsMapLayout(this)
        addToRoot(view)
        // The map hub is created lazily on first access and shared afterwards.
        bindEvents((AppProviders.mapHub.lazyValue as Lazy<*>).value as EventHub, view)
        ScreenBinder.bind(
                this@MapActivity,
                view,
                AppProviders.eventLoggerProvider(this) as EventLogger,
                EventLogger.Companion::toLogEvent
        )
        bindBottomNavigation(view.bottomNavigation)
        bindMembershipBar(view.clubsMapMembershipBar)
    }
}
