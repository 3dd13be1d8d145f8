/*
 * Shows the screen for finding a membership by email. The view is built lazily and attached to the
 * root. Its toolbar becomes the action bar, and the shared model from AppProviders and an event
 * logger are bound to it. The system back gesture and the toolbar home item both end in the same
 * callback, which finishes the activity.
 */
package com.talsatro.nortevan.membership.find.email

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import binder.bindModel
import app.navigation.EventLogger
import extensions.bindEventLogger
import app.membership.FindMembershipEmailView
import util.enableEdgeToEdge
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class FindMembershipEmailActivity : EdgeToEdgeActivity() {

    private val binding by lazy { FindMembershipEmailView(this) }
    /**
     * The callback is created enabled, so once it is registered it takes every back press and
     * closes the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        setSupportActionBar(binding.toolbar)
        enableEdgeToEdge()
        bindModel(this, AppProviders.findMembershipEmail.model, binding)
        bindEventLogger(this, binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        // Registration happens at the end of onCreate, so back presses reach this callback only
        // after the view and model are bound.
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Home is sent through the dispatcher, not to finish() directly, so it takes the same
            // path as a system back press.
            item.itemId == android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            // Returns false only when the item is not home and the superclass did not handle it;
            // every other case falls through to true.
            !super.onOptionsItemSelected(item) -> return false
        }
        return true
    }
}
