/*
 * Hosts the home screen. onCreate binds the shared model to the lazily built view and wires up
 * analytics and bottom navigation. It then announces HomeCreated and watches the model's
 * app-update state to start an in-app update. A failed update is reported as InAppUpdateFailed
 * from two paths: the result callback and the stream's error handler. The back button sends the
 * task to the background instead of finishing the activity. Subscriptions are held in one
 * container that onDestroy clears.
 */
package com.talsatro.nortevan.home

import analytics.ScreenAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import binding.ScreenBinder
import home.HomeCreated
import app.home.HomeScreen
import home.HomeStarted
import home.InAppUpdateFailed
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.navigation.EventLogger
import navigation.emit
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class HomeActivity : EdgeToEdgeActivity() {

    private val binding by lazy { HomeScreen(this) }
    internal val viewModel = AppProviders.home.model
    private val appUpdateProvider = AppProviders.provideAppUpdateProvider()
    private val compositeDisposable = CompositeDisposable()
    private val analytics = AppProviders.provideFirebaseAnalytics()

    /**
     * Enabled from construction, so every back press is intercepted. Moving the task back keeps
     * this activity alive instead of closing the home screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveTaskToBack(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of the in-app update flow
        if (requestCode == 666) {
            // There is no else branch, so any other result code is ignored without logging.
            when (resultCode) {
                Activity.RESULT_OK -> analytics.logEvent("in_app_update_user_confirmed", null)
                Activity.RESULT_CANCELED -> analytics.logEvent("in_app_update_user_canceled", null)
                // in-app update failed
                1 -> {
                    analytics.logEvent("in_app_update_failed", null)
                    viewModel.eventS.emit(InAppUpdateFailed)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeContentView(binding)
        ScreenBinder.bind(this, viewModel, binding)
        app.facebook.FacebookDisabledDialog.bind(this)
        app.obrobex.bindObroBexDialog(this)

        ScreenAnalytics.bindAnalytics(this, binding, AppProviders.getClassTypeFilterEventMapper(this), EventLogger.Companion::toLogEvent)
        ScreenBinder.bindNavigation(this, binding.bottomNavigation)

        // Sent once per onCreate, which includes each recreation of the activity, while
        // HomeStarted is sent on every start.
        viewModel.eventS.emit(HomeCreated)

        // distinctUntilChanged means only a change in appUpdate triggers a new check. switchMap
        // drops an earlier availability query when a newer one begins. Each update found is then
        // started. An error ends the whole stream after emitting InAppUpdateFailed, so no further
        // checks run until the activity is created again.
        viewModel.states()
            .map { it.appUpdate }
            .distinctUntilChanged()
            .switchMap { appUpdateProvider.availableUpdates(this@HomeActivity) }
            .flatMapCompletable { appUpdateProvider.startUpdate(this@HomeActivity, it) }
            .subscribeBy(onError = { viewModel.eventS.emit(InAppUpdateFailed) })
            .addTo(compositeDisposable)
        // Passing this activity as lifecycle owner ties the callback's registration to its
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        // Disposes the update subscription so it stops referencing this destroyed activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        viewModel.eventS.emit(HomeStarted)
    }
}
