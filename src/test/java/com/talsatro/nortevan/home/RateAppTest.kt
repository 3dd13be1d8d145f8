package com.talsatro.nortevan.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 18: the app was installed more than 30 days ago (the host reports its install time as the epoch),
 * so some seconds after the app starts the user is asked to rate it: the app's page in the store opens.
 */
@RunWith(ServerRunner::class)
class RateAppTest {

    @Test
    fun usagePeriodOverAsksForARating() {
        // The device has a store app, which a device has and this host does not.
        val app = RuntimeEnvironment.getApplication()
        val store = ComponentName("store.example", "store.example.Store")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(store)
        pm.addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        val driver = AppDriver().launch()
        driver.until(120) { driver.outside.any { it.dataString?.startsWith("market://") == true } }
        val opened = driver.outside.first { it.dataString?.startsWith("market://") == true }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=${app.packageName}", opened.dataString)
    }
}
