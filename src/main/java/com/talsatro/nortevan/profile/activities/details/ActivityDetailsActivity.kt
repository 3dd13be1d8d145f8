/*
 * Activity detail screen: a view built in code is added to the root, bound to its presenter and
 * the event logger, and given the shared bottom navigation.
 */
package com.talsatro.nortevan.profile.activities.details

import android.os.Bundle
import app.activitydetails.ActivityDetailsView
import screen.bindBottomNavigation
import screen.bindPresenter
import ui.bindLogger
import app.navigation.EventLogger
import app.wiring.EdgeToEdgeActivity
import wiring.Presenter
import wiring.Providers

class ActivityDetailsActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept local because neither object is needed after the bindings in onCreate.
        val presenter: Presenter = Providers.activityDetailsPresenter.lazyValue.value
        val view = ActivityDetailsView(this)

        addToRoot(view)
        bindPresenter(presenter, view)
        bindLogger(view, Providers.logger(this), EventLogger.Companion::toLogEvent)

        bindBottomNavigation(view.bottomNavigation)
    }

}
