/*
 * Goes from the clubs list into the first club's details, opens the first link icon of its About
 * tab and checks that the full-screen pager holds the club's two photos, then that the back button
 * returns to the details. Each wait comes before the next read or tap, since every screen loads
 * its data only after it opens.
 */
package com.talsatro.nortevan.clubs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.clubs.details.ClubDetailsActivity
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.photo.FullscreenPhotoActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 33: a link of the club's About tab opens the club's photos full screen; back returns to the club. */
@RunWith(ServerRunner::class)
class FullscreenPhotoTest {

    @Test
    fun theClubsPhotosShowFullScreen() {
        val driver = AppDriver().loggedInAt(Screen.CLUBS)
        driver.waitFor(ClubsActivity::class)
        driver.until { driver.all<TextView>().any { it.id == R.id.nameText } }
        (driver.find<View> { it.id == R.id.clubItem }!!.parent as View).performClick()
        driver.waitFor(ClubDetailsActivity::class)
        // The icons appear only after the details load, so this polls until the row has a child; a
        // row not yet present counts as zero.
        driver.until { (driver.find<ViewGroup> { it.id == R.id.urlsIconsView }?.childCount ?: 0) > 0 }
        driver.find<ViewGroup> { it.id == R.id.urlsIconsView }!!.getChildAt(0).performClick()

        driver.waitFor(FullscreenPhotoActivity::class)
        val pager = driver.current.findViewById<ViewPager>(R.id.photosViewPager)
        // The adapter count shows both photos arrived; the child count checked next shows both
        // pages were also built as views.
        driver.until { pager.adapter!!.count == 2 }
        // The pager shows North Centre's two photos, one page each.
        assertEquals(2, pager.childCount)
        assertEquals(R.id.fullscreenPhotoView, pager.getChildAt(0).id)

        driver.click(R.id.backButton).waitFor(ClubDetailsActivity::class)
    }
}
