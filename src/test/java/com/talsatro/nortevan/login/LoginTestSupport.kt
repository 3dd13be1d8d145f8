package com.talsatro.nortevan.login

import android.content.Intent
import android.os.Looper
import com.talsatro.nortevan.AppDriver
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
        if (System.currentTimeMillis() > end) throw AssertionError("timed out on ${current.javaClass.simpleName}:\n${dump()}")
        step()
    }
}
