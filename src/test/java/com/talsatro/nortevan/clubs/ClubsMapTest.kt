package com.talsatro.nortevan.clubs

import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.clubs.map.MapActivity
import com.talsatro.nortevan.login.until
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 29: the clubs map shows the member's clubs, a club tapped on the map is picked, and the list button opens the list. */
@RunWith(ServerRunner::class)
class ClubsMapTest {

    @Test
    fun theMapShowsTheClubsPicksOneAndSwitchesToTheList() {
        val driver = AppDriver().loggedInAt(Screen.MAP)
        val activity = driver.waitFor(MapActivity::class)
        driver.until { driver.all<TextView>().any { it.id == R.id.clubPickerItemName } }
        val names = listOf("North Centre", "North Riverside", "South Park")
        assertEquals(names, driver.all<TextView>().filter { it.id == R.id.clubPickerItemName }.map { it.text.toString() })
        val addresses = listOf("Main Street 1", "River Road 5", "Park Lane 9")
        assertEquals(addresses, driver.all<TextView>().filter { it.id == R.id.clubPickerItemAddress }.map { it.text.toString() })

        var map: GoogleMap? = null
        (activity.fragmentManager.findFragmentById(R.id.mapFragment) as MapFragment).getMapAsync { map = it }
        driver.until { map != null && map!!.markers.size == 3 }
        // Without a choice the first club is picked: its marker is the pin above the others.
        fun picked() = map!!.markers.filter { it.zIndex == 1000F }.map { it.title }
        assertEquals(names, map!!.markers.map { it.title })
        assertEquals(addresses, map!!.markers.map { it.snippet })
        assertEquals(listOf("North Centre"), picked())
        // The member taps South Park's marker.
        map!!.clickMarker(map!!.markers.first { it.title == "South Park" })
        driver.until { picked() == listOf("South Park") }

        driver.click(R.id.listButton).waitFor(ClubsActivity::class)
    }
}
