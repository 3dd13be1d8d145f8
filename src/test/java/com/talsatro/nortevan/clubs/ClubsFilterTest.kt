/*
 * Opens the clubs filter screen for a logged-in member and checks that its options act as one
 * choice: my membership is checked at the start, and tapping the favourite-clubs option checks
 * that one and unchecks my membership.
 */
package com.talsatro.nortevan.clubs

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.clubs.filter.NorsaLiaActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.talsatro.nortevan.widget.ItemCheckable
import org.junit.Test
import org.junit.runner.RunWith

/** Job 32: the clubs filter. */
@RunWith(ServerRunner::class)
class ClubsFilterTest {

    @Test
    fun aFilterCanBeChosen() {
        val driver = AppDriver().loggedInAt(Screen.CLUBS_FILTER)
        driver.waitFor(NorsaLiaActivity::class)
        repeat(10) { driver.step() }
        // Looked up before the tap and read again after it, so the later assertion sees the same
        // view's new state.
        val favourites = driver.current.findViewById<ItemCheckable>(R.id.norsaLiaFavouriteClubs)
        // My membership is the filter at the start; the member picks favourites.
        assertTrue(driver.current.findViewById<ItemCheckable>(R.id.norsaLiaMyMembership).isChecked == true)
        driver.tapText(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.android_classes_filters_favourite_clubs))
        // The steps let the tap's change reach the views before they are read.
        repeat(10) { driver.step() }
        assertTrue(driver.dump(), favourites.isChecked == true)
        assertFalse(driver.current.findViewById<ItemCheckable>(R.id.norsaLiaMyMembership).isChecked == true)
    }
}
