/*
 * Hosts the class-rating screen: it builds the screen view, uses its toolbar as the action bar,
 * turns on edge-to-edge layout and then connects the screen to its presenter.
 */
package com.talsatro.nortevan.classes.rating

import android.os.Bundle
import app.navigation.ActivityUtils
import app.rating.RateClassScreen
import app.support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class RateClassActivity : EdgeToEdgeActivity() {

    /**
     * Fetched from the factory each time an instance of this activity is built.
     */
    val presenter: EventHub = AppProviders.rateClassPresenterFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = RateClassScreen(this)

        addToRoot(screen)
        setSupportActionBar(screen.toolbar)
        ActivityUtils.enableEdgeToEdge(this)

        ScreenBinder.bind(this, presenter, screen)
    }
}
