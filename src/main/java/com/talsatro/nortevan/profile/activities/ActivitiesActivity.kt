/*
 * Activities list screen with a filter action in the toolbar menu. Choosing it sends a
 * SelectActivitiesFilter event to the presenter. The icon shows a dotted variant whenever the
 * presenter's current ActivitiesState reports filters. onResume invalidates the menu so that icon
 * is recomputed each time the screen comes back to the foreground.
 */
package com.talsatro.nortevan.profile.activities

import activities.ActivitiesState
import activities.ActivitiesView
import app.timeline.SelectActivitiesFilter as FilterEvent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.nortevan.perfectgymgo2.babelgroup.R
import screen.bindBottomNavigation
import screen.bindPresenter
import ui.bindLogger
import app.navigation.EventLogger
import util.setupSystemBars
import wiring.BackPressHandler
import app.wiring.EdgeToEdgeActivity
import wiring.Presenter
import wiring.Providers

class ActivitiesActivity : EdgeToEdgeActivity() {

    private val presenter: Presenter = Providers.activitiesPresenter.lazyValue.value
    private val viewModel by lazy { ActivitiesView(this) }
    /**
     * Back presses reach this handler only after onCreate registers it with navigation().
     */
    private val backHandler = object : BackPressHandler {
        override fun onBackPressed() = onBackPressedWasHandled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToRoot(viewModel)
        bindPresenter(presenter, viewModel)
        bindLogger(viewModel, Providers.logger(this), EventLogger.Companion::toLogEvent)

        setupToolbar(viewModel.toolbar)
        setupSystemBars()
        bindBottomNavigation(viewModel.bottomNavigation)
        navigation().addHandler(backHandler)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activities_menu, menu)
        return true
    }

    /**
     * Returning true consumes the item; unknown ids go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.show_activities_filter_action -> {
            // FilterEvent is the import alias for SelectActivitiesFilter.
            presenter.eventS.accept(FilterEvent)
            true
        }
        // The toolbar up arrow is routed through the same navigation back path rather than
        // finishing the activity directly.
        android.R.id.home -> {
            navigation().back()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs each time the menu is prepared; the presenter's state must be an ActivitiesState or
        // the cast throws.
        val state = presenter.state.value as ActivitiesState
        val drawableId = if (state.hasFilters) R.drawable.ic_filter_dot else R.drawable.ic_filter
        val drawable = resources.getDrawable(drawableId, null)

        // If the menu lacks the item, the safe call skips setting the icon without failing.
        menu.findItem(R.id.show_activities_filter_action)?.icon = drawable
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Forces onPrepareOptionsMenu to run again, so hasFilters is read fresh.
        invalidateOptionsMenu()
    }
}
