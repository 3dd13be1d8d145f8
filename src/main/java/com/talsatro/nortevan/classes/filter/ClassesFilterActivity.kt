/*
 * Hosts the classes filter screen. It builds a ClassesFilterView, uses its toolbar as the action
 * bar, binds it to the filter EventHub and logs its events. A back callback finishes the activity,
 * and each onStart sends ClassesFilterRefresh, so the filters reload whenever the screen becomes
 * visible.
 */
package com.talsatro.nortevan.classes.filter

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import classfilter.ClassesFilterRefresh
import app.classes.filter.ClassesFilterView
import holder.LazyValue
import screens.ScreenBinder
import ui.ScreenEventLogging
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import util.Observables
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class ClassesFilterActivity : EdgeToEdgeActivity() {

    @JvmField
    val presenter = (AppProviders.filterEventHubHolder.lazy as LazyValue<*>).value as EventHub

    /**
     * Enabled from creation and registered in onCreate with this activity as lifecycle owner, so a
     * system back press finishes the screen.
     */
    @JvmField
    val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ClassesFilterView(this)
        addToRoot(view)
        setSupportActionBar(view.toolbar)
        ActivityUtils.setLightStatusBarIcons(this)
        ScreenBinder.bind(this, presenter, view)
        ScreenEventLogging.logEvents(
            this,
            view,
            AppProviders.eventLoggerProvider(this) as EventLogger,
            EventLogger.Companion::toLogEvent
        )
        onBackPressedDispatcher.addCallback(this, backHandler)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // Up goes through the dispatcher, so it reaches backHandler and finishes the screen just
        // like back. Returning true marks the item as handled.
        item.itemId == android.R.id.home -> onBackPressedDispatcher.onBackPressed().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        Observables.emitValue(presenter.eventS, ClassesFilterRefresh)
    }
}
