/*
 * Shows the splash layout and emits a StartApplication event to the app store on creation. When
 * the activity stops after being launched with notification extras that name a target screen, it
 * rebuilds the FirebasePush event the messaging service would emit. It then publishes that event
 * on the service's push subject after a short delay.
 */
package com.talsatro.nortevan.splash

import android.os.Bundle
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.services.NorteVanFirebaseMessagingService
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import util.emitValue
import util.setupSplash
import app.navigation.subscribeWith
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class SplashActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSplash(this)
        setContentView(R.layout.splash_activity)
        AppProviders.provideAppStore().eventS emitValue AppEvent.System.StartApplication(false)
    }

    override fun onStop() {
        val extras = intent?.extras
        val screenKey = extras?.getString("businessObjectScreenIdentifier")
                ?: if (extras?.getString("NewRemoteAccountsCount") != null) "NewRemoteAccountsCount" else null
        screenKey?.let { key ->
            val businessObjectId = extras?.getString("businessObjectId")?.toIntOrNull()
            val newRemoteAccountsCount = extras?.getString("NewRemoteAccountsCount")?.toIntOrNull() ?: 0
            // The event fires once, 500 ms later. Its body is null because only the screen key,
            // the id and the account count are read from the extras.
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .map { AppEvent.System.FirebasePush(null, key, businessObjectId, newRemoteAccountsCount > 0) }
                    .subscribeWith(NorteVanFirebaseMessagingService.pushEvents)
        }
        super.onStop()
    }
}
