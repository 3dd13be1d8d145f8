/*
 * Opens the company search through FindMembershipSteps and waits for the two companies the server
 * lists. It then narrows them with a query, picks the one left, and expects the e-mail screen to
 * show it.
 */
package com.talsatro.nortevan.membership

import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.membership.find.email.FindMembershipEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 13: the club companies are listed, the search narrows them, and one is picked. */
@RunWith(ServerRunner::class)
class FindMembershipCompanyTest {

    @Test
    fun searchAndPickACompany() {
        val driver = FindMembershipSteps.openCompanySearch()
        val list = driver.current.findViewById<RecyclerView>(R.id.findMembershipCompaniesList)
        // Waiting on the child count keeps the assert that follows from reading a list that is
        // still loading or filtering.
        FindMembershipSteps.until(driver) { list.childCount == 2 }
        assertEquals(listOf("North Fitness", "South Gym"), driver.texts().filter { it == "North Fitness" || it == "South Gym" })

        // setQuery with submit false filters as typing would, and "south" matching "South Gym"
        // requires the filter to ignore case.
        driver.current.findViewById<SearchView>(R.id.searchView).setQuery("south", false)
        FindMembershipSteps.until(driver) { list.childCount == 1 }
        assertEquals(listOf("South Gym"), driver.texts().filter { it == "North Fitness" || it == "South Gym" })

        check(list.getChildAt(0).performClick())
        driver.waitFor(FindMembershipEmailActivity::class)
        FindMembershipSteps.until(driver) { "South Gym" in driver.texts() }
        assertTrue(driver.dump(), "South Gym" in driver.texts())
    }
}
