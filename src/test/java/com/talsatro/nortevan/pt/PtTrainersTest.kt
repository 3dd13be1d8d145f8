/*
 * Checks the trainers list and its search: a query that matches the seeded trainer keeps the row,
 * and one that matches nothing removes it.
 */
package com.talsatro.nortevan.pt

import android.widget.SearchView
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.pt.trainers.PtTrainersActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Job 38: the trainers list (Ewa Trener trains at anna's club and is her favourite) and its search. */
@RunWith(ServerRunner::class)
class PtTrainersTest {

    @Test
    fun theListShowsTheTrainerAndTheSearchNarrowsIt() {
        val driver = AppDriver().loggedInAt(Screen.PT_TRAINERS)
        driver.waitFor(PtTrainersActivity::class)
        driver.waitForText("Ewa Trener").waitForText("Personal trainer")
        driver.find<SearchView>()!!.setQuery("ewa", false)
        repeat(10) { driver.step() }
        driver.waitForText("Ewa Trener")
        driver.find<SearchView>()!!.setQuery("adam", false)
        // Steps at most 40 times and stops as soon as the row is gone after layout; if the search
        // never filtered, the assertion below fails with a dump.
        repeat(40) { if ("Ewa Trener" in driver.layout().texts()) driver.step() }
        assertFalse(driver.dump(), "Ewa Trener" in driver.texts())
    }
}
