/*
 * Hosts the class sign-up screen. It adds the view to the root, binds it to the presenter and to
 * screen-event logging, uses its toolbar as the action bar and turns on edge-to-edge layout.
 * System back and the toolbar's home button both reach a callback that finishes the activity.
 */
package com.talsatro.nortevan.classes.signup

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.navigation.ActivityUtils
import app.signup.ClassSignUpView
import app.support.ScreenBinder
import app.support.ScreenLogging
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub
import app.navigation.EventLogger

class ClassSignupActivity : EdgeToEdgeActivity() {

    val presenter: EventHub = AppProviders.signupPresenterFactory()
    /**
     * The view needs the activity as its context, so it is built on the first read in onCreate.
     * Every later read returns that same instance.
     */
    val toolbarLazy: Lazy<ClassSignUpView> = lazy { ClassSignUpView(this) }
    val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToRoot(toolbarLazy.value)
        ScreenBinder.bind(this, presenter, toolbarLazy.value)
        ScreenLogging.bind(
            this,
            toolbarLazy.value,
            AppProviders.eventLoggerFactory(this),
            EventLogger.Companion::toLogEvent
        )
        setSupportActionBar(toolbarLazy.value.toolbar)
        ActivityUtils.enableEdgeToEdge(this)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Home goes through the back dispatcher, so it ends in backCallback's finish, the same
            // as system back.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
