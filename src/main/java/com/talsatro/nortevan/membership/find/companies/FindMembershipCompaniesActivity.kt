/*
 * Shows the FindMembershipCompaniesView screen: onCreate sets the lazily created view as content
 * and toolbar, runs shared setup, binds it to its event hub's value and an event logger, then
 * registers a back handler with screenNavigation(). Home presses on the toolbar call navigateBack
 * on that navigator.
 */
package com.talsatro.nortevan.membership.find.companies

import android.os.Bundle
import android.view.MenuItem
import binding.ModelBinder
import app.companies.FindMembershipCompaniesView
import app.navigation.ActivityUtils
import app.navigation.setupActivity
import app.navigation.EventLogger
import support.ScreenBinder
import app.timeline.ListenerHolder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class FindMembershipCompaniesActivity : EdgeToEdgeActivity() {
    private val screenHolder by lazy { FindMembershipCompaniesView(this) }
    private val backHandler = ListenerHolder(this, 12)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(screenHolder)
        setToolbar(screenHolder.toolbar)
        ActivityUtils.setupActivity(this)
        ModelBinder.bind(this, AppProviders.findMembershipCompaniesEventHub.lazyValue.value, screenHolder)
        ScreenBinder.bind(this, screenHolder, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
        // Uses the one-argument register overload; ResetPasswordSuccessActivity uses the one that
        // also takes the activity.
        screenNavigation().register(backHandler)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Consumes the home press by returning true; any other item goes to the
                // superclass.
                screenNavigation().navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        const val defaultCode = 0
    }
}
