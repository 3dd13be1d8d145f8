package com.talsatro.nortevan.pt

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.pt.trainer.TrainerActivity
import com.talsatro.nortevan.pt.trainers.PtTrainersActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 40: the trainer page, opened from the trainers list: details and favourite (free slots: pending, see notes r4/pt). */
@RunWith(ServerRunner::class)
class TrainerPageTest {

    @Test
    fun theTrainerPageShowsTheTrainerAndTogglesTheFavourite() {
        val driver = AppDriver().loggedInAt(Screen.PT_TRAINERS)
        driver.waitFor(PtTrainersActivity::class)
        driver.waitForText("Ewa Trener")
        driver.clickRow("Ewa Trener")
        driver.waitFor(TrainerActivity::class)
        // The trainer's description is on the Details tab, which the member opens (the tab takes the tap of its word).
        val detailsTab = driver.current.getString(R.string.android_trainers_details_tab_title)
        check((driver.find<android.widget.TextView> { it.text.toString() == detailsTab }!!.parent as android.view.View).performClick())
        driver.step()
        driver.waitForText("Strength and mobility")
        // Ewa is anna's favourite: the heart removes her from the favourites
        shadowOf(driver.current).clickMenuItem(R.id.favouriteAction)
        repeat(20) { driver.step() }
        assertTrue(ServerRunner.server.requests.toString(), "DELETE /favourites/trainers/70" in ServerRunner.server.requests)
        assertTrue(ServerRunner.server.records("favourites").none { it["kind"] == "trainers" && (it["itemId"] as Number).toLong() == 70L })
    }
}
