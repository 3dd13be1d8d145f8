/*
 * Opens the first club's details from the clubs list, taps the opening-hours link by its localized
 * label and checks the week's hours and a closed holiday period. Texts are waited for before they
 * are read, since both screens fill in after they open.
 */
package com.talsatro.nortevan.clubs

import android.view.View
import android.widget.TextView
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.clubs.details.ClubDetailsActivity
import com.talsatro.nortevan.clubs.details.OpeningHoursActivity
import com.talsatro.nortevan.login.until
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 31: a club's opening hours, from its details: the week and a day with other hours. */
@RunWith(ServerRunner::class)
class OpeningHoursTest {

    @Test
    fun theClubsHoursShow() {
        val driver = AppDriver().loggedInAt(Screen.CLUBS)
        driver.waitFor(ClubsActivity::class)
        driver.until { driver.all<TextView>().any { it.id == R.id.nameText } }
        (driver.find<View> { it.id == R.id.clubItem }!!.parent as View).performClick()
        driver.waitFor(ClubDetailsActivity::class)
        // The club's name showing marks the details as loaded, so the opening-hours link exists to
        // be tapped.
        driver.until { driver.texts().contains("North Centre") }
        driver.tapText(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.android_club_details_opening_hours))
            .waitFor(OpeningHoursActivity::class)
        // Once Monday's line shows, the hours have loaded, and the remaining lines are checked
        // from this one snapshot of the texts.
        driver.until { driver.texts().contains("Monday 06:00 - 22:00") }
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.contains("Saturday 08:00 - 20:00"))
        // Christmas, when the club is closed, is listed under the week.
        assertTrue(texts.toString(), texts.any { it.startsWith("24 Dec - 26 Dec") && "Closed" in it })
    }
}
