/*
 * Hosts the class-details screen. It puts a lazily built ClassesDetailsScreenView into the root,
 * makes its toolbar the action bar, binds it to the shared EventHub, logs its events and hooks up
 * bottom navigation. Each onStart pushes ClassesDetailsRefresh into the hub's eventS, so the
 * screen asks for fresh data every time it comes back into view.
 */
package com.talsatro.nortevan.classes.details

import android.os.Bundle
import android.view.MenuItem
import app.classes.ClassesDetailsRefresh
import app.classes.ClassesDetailsScreenView
import holder.LazyValue
import screens.ScreenBinder
import support.Lazies
import ui.ScreenEventLogging
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import util.Observables
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class ClassesDetailsActivity : EdgeToEdgeActivity() {

    /**
     * Fetched when the activity is constructed. A holder value that is not an EventHub fails here
     * with a ClassCastException.
     */
    @JvmField
    val presenter = (AppProviders.eventHubHolder.lazy as LazyValue<*>).value as EventHub

    /**
     * Built once on first access, so every later value read in onCreate returns that same view.
     */
    @JvmField
    val layoutLazy: LazyValue<ClassesDetailsScreenView> = Lazies.create { ClassesDetailsScreenView(this, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(layoutLazy.value)
        setSupportActionBar(layoutLazy.value.toolbar)
        ActivityUtils.setLightStatusBarIcons(this)
        ScreenBinder.bind(this, presenter, layoutLazy.value)
        ScreenEventLogging.logEvents(
            this,
            layoutLazy.value,
            AppProviders.eventLoggerProvider(this) as EventLogger,
            EventLogger.Companion::toLogEvent
        )
        ScreenBinder.bindBottomNavigation(this, layoutLazy.value.bottomNavigationBar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // Up is routed through the back dispatcher, and returning true marks the item as handled.
        item.itemId == android.R.id.home -> onBackPressedDispatcher.onBackPressed().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        Observables.emitValue(presenter.eventS, ClassesDetailsRefresh)
    }

    companion object {
        const val VERSION_CODE = 0
    }
}
