/*
 * Filter screen for activities: the view is added to the root, its toolbar and the system bars are
 * set up, and it is bound to the presenter and the logger. A back handler is registered with
 * navigation. The toolbar up arrow triggers the same back navigation.
 */
package com.talsatro.nortevan.profile.activities.filter

import android.os.Bundle
import android.view.MenuItem
import app.profile.filter.ActivitiesFilterScreen
import screen.bindPresenter
import ui.bindLogger
import app.navigation.EventLogger
import util.setupSystemBars
import wiring.BackPressHandler
import app.wiring.EdgeToEdgeActivity
import wiring.Presenter
import wiring.Providers

class ActivitiesFilterActivity : EdgeToEdgeActivity() {

    private val presenter: Presenter = Providers.activitiesFilterPresenter.lazyValue.value
    private val viewModel by lazy { ActivitiesFilterScreen(this) }

    /**
     * Delegates to onBackPressedWasHandled; it takes effect only once onCreate adds it to
     * navigation().
     */
    private val backHandler = object : BackPressHandler {
        override fun onBackPressed() = onBackPressedWasHandled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToRoot(viewModel)
        setupToolbar(viewModel.toolbar)
        setupSystemBars()
        bindPresenter(presenter, viewModel)
        bindLogger(viewModel, Providers.logger(this), EventLogger.Companion::toLogEvent)

        navigation().addHandler(backHandler)
    }

    /**
     * Only the up arrow is handled here; this activity inflates no menu of its own.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            navigation().back()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
