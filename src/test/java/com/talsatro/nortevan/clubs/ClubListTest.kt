package com.talsatro.nortevan.clubs

import android.view.View
import android.widget.TextView
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.clubs.details.ClubDetailsActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.talsatro.nortevan.login.until
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 28: the club list shows the company's clubs, and a club can be made a favourite. */
@RunWith(ServerRunner::class)
class ClubListTest {

    @Test
    fun theListShowsTheClubsAndStoresAFavourite() {
        val driver = AppDriver().loggedInAt(Screen.CLUBS)
        driver.waitFor(ClubsActivity::class)
        driver.until { driver.all<TextView>().any { it.id == R.id.nameText } }
        val rows = driver.all<View>().filter { it.id == R.id.clubItem }
        assertEquals(driver.dump(), listOf("North Centre", "North Riverside", "South Park"),
            rows.map { it.findViewById<TextView>(R.id.nameText).text.toString() })
        // Each row shows its club's address, as the server gives it.
        assertEquals(driver.dump(), listOf("Main Street 1", "River Road 5", "Park Lane 9"),
            rows.map { it.findViewById<TextView>(R.id.addressText).text.toString() })
        // The seeded favourite (North Riverside) carries the heart.
        assertTrue(rows[1].findViewById<View>(R.id.favouriteIcon).isShown)
        // The member opens North Centre and makes it a favourite.
        (rows[0].parent as View).performClick()
        val details = driver.waitFor(ClubDetailsActivity::class)
        repeat(10) { driver.step() }
        shadowOf(details).clickMenuItem(R.id.set_favourite_action)
        driver.until { ServerRunner.server.records("favourites").any { it["kind"] == "clubs" && it["itemId"].toString() == "10" } }
    }
}
