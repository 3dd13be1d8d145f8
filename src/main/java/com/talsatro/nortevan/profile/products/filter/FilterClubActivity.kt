/*
 * Hosts the club filter screen: onCreate attaches a ClubFilterScreen view, sets up its toolbar and
 * light status-bar icons, then hands that same view to the presenter and to event logging.
 */
package com.talsatro.nortevan.profile.products.filter

import android.os.Bundle
import app.clubs.ClubFilterScreen
import presentation.bindPresenter
import support.bindEventLogging
import app.navigation.EventLogger
import app.navigation.ActivityUtils.setLightStatusBarIcons
import util.toLogEvent
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class FilterClubActivity : EdgeToEdgeActivity() {

    private val presenter = AppProviders.filterClub.presenter.value
    /**
     * Lazy, so the view is built on first access in onCreate, after super.onCreate has run, and
     * every later use shares that one instance.
     */
    private val viewBinding = lazy { ClubFilterScreen(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(viewBinding.value)
        setupToolbar(viewBinding.value.toolbar)
        setLightStatusBarIcons(this)
        bindPresenter(this, presenter, viewBinding.value)
        bindEventLogging(this, viewBinding.value, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }
}
