/*
 * Shows the classes screen by binding ClassesScreenView to the classes view model and sending it
 * events at lifecycle points. It sends Load(null) once in onCreate and Start on every onStart. The
 * filter menu item sends ShowFilter, and its icon gains a dot when the current state has filters.
 * onResume invalidates the menu so the icon is rebuilt, then sends ContractsRouteState to the
 * separate contracts view model.
 */
package com.talsatro.nortevan.classes

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.booking2.ClassesScreenView
import booking.Load
import booking.ShowFilter
import booking.Start
import com.nortevan.perfectgymgo2.babelgroup.R
import app.booking2.ContractsRouteState
import logging.logScreenEvents
import screen.bindScreen
import screen.setUpBottomNavigation
import app.navigation.EventLogger
import util.send
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ClassesActivity : EdgeToEdgeActivity() {

    /**
     * Both view models are obtained when the activity is constructed, unlike the view, which is
     * created lazily on first use.
     */
    private val classesViewModel = AppProviders.classes.model.value
    private val sharedViewModel = AppProviders.contracts.model.value
    private val binding by lazy { ClassesScreenView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenView(binding)
        bindScreen(classesViewModel, binding)
        logScreenEvents(binding, AppProviders.eventLoggerFactory(this), EventLogger::toLogEvent)
        setUpBottomNavigation(binding.bottomNavigation)
        setSupportActionBar(binding.toolbar)
        classesViewModel.eventS.send(Load(null))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.classes_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.show_classes_filter_action -> {
                classesViewModel.eventS.send(ShowFilter)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The state is read only when the menu is prepared, so a change in filters shows in the
        // icon after the next invalidation, such as the one in onResume.
        val state = classesViewModel.states.d()
        val icon = getDrawable(if (state.hasFilters) R.drawable.ic_filter_dot else R.drawable.ic_filter)
        menu.findItem(R.id.show_classes_filter_action)?.icon = icon
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        sharedViewModel.eventS.send(ContractsRouteState)
    }

    override fun onStart() {
        super.onStart()
        classesViewModel.eventS.send(Start)
    }
}
