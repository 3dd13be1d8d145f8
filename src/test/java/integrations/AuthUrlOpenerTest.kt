/*
 * Checks that AuthUrlOpener starts a view intent for its URL only when CurrentActivityHolder holds
 * an activity. With the holder empty nothing is started. Once the activity is set, it starts
 * ACTION_VIEW with the URL as its data.
 */
package integrations

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.navigation.CurrentActivityHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the activity: the opener needs nothing of the app.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthUrlOpenerTest {

    /**
     * The holder is reached through its type, not a test instance, so it is cleared after each
     * test to keep this activity from reaching other tests.
     */
    @After
    fun forgetActivity() {
        CurrentActivityHolder.currentActivity = null
    }

    @Test
    fun opensTheAuthUrlFromTheCurrentActivityOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        AuthUrlOpener("https://tracker.example/oauth?state=1")
        assertNull(shadowOf(activity).nextStartedActivity)

        CurrentActivityHolder.currentActivity = activity
        AuthUrlOpener("https://tracker.example/oauth?state=1")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://tracker.example/oauth?state=1", started.dataString)
    }
}
