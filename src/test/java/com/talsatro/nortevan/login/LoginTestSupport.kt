package com.talsatro.nortevan.login

import android.content.Intent
import android.os.Looper
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The next intent the app starts within [seconds] (the driver drops intents for other apps, such as a browser). */
internal fun startedIntent(seconds: Int = 20): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        System.getProperty("nortevan.test.escaped")?.let { throw AssertionError("the app failed: $it") }
        app.nextStartedActivity?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("the app started no intent")
}

/** Runs the app until [done] holds, or fails after [seconds]. */
internal fun AppDriver.until(seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out on ${current.javaClass.simpleName}:\n${dump()}\nlast requests: ${ArrayList(ServerRunner.server.requests).takeLast(10)}")
        step()
    }
}

/** A dialer, a mail app and a maps app taking [mapScheme], as a device has them. */
internal fun installDeviceHandlers(mapScheme: String) {
    val pm = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
    for ((name, action, scheme) in listOf(Triple("Dialer", android.content.Intent.ACTION_DIAL, "tel"), Triple("Mail", android.content.Intent.ACTION_SENDTO, "mailto"), Triple("Maps", android.content.Intent.ACTION_VIEW, mapScheme))) {
        val app = android.content.ComponentName(if (name == "Maps") "com.google.android.apps.maps" else "device.$name", "device.$name")
        pm.addActivityIfNotPresent(app)
        pm.addIntentFilterForActivity(app, android.content.IntentFilter(action).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }
}
