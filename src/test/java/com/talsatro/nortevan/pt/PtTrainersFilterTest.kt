/*
 * Opens the trainers list, picks another club in the club filter and checks that the list comes
 * back showing that club's name.
 */
package com.talsatro.nortevan.pt

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.pt.filter.PtTrainersFilterActivity
import com.talsatro.nortevan.pt.trainers.PtTrainersActivity
import org.junit.Test
import org.junit.runner.RunWith

/** Job 39: the trainers' club chosen in the filter (a club row, not its text, takes the click). */
@RunWith(ServerRunner::class)
class PtTrainersFilterTest {

    @Test
    fun theFilterChoosesTheTrainersClub() {
        val driver = AppDriver().loggedInAt(Screen.PT_TRAINERS)
        driver.waitFor(PtTrainersActivity::class)
        driver.waitForText("Ewa Trener")
        driver.click(R.id.trainersClubSelectorBackground).waitFor(PtTrainersFilterActivity::class)
        driver.waitForText("North Riverside")
        // clickRow walks up from the label to the nearest parent with a click listener, because
        // the row handles the tap and not the text view.
        driver.clickRow("North Riverside")
        driver.waitFor(PtTrainersActivity::class)
        driver.waitForText("North Riverside")
    }
}
