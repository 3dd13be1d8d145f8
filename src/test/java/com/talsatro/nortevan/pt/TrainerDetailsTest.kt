/*
 * Reaches a trainer's details from the home screen: the home club view opens the club's details,
 * whose trainer row opens the trainer page, which must show the name and a description line.
 */
package com.talsatro.nortevan.pt

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.trainers.details.TrainerDetailsActivity
import org.junit.Test
import org.junit.runner.RunWith

/** Job 42: a club trainer's details. */
@RunWith(ServerRunner::class)
class TrainerDetailsTest {

    @Test
    fun theDetailsShowTheTrainer() {
        // the trainer's row on the home club's screen opens the details
        val driver = AppDriver().loggedInAt(Screen.HOME)
        // Waits until the home club view exists and is visible; findViewById may return null
        // before then, which is why the type is nullable.
        driver.until(60) { driver.current.findViewById<android.view.View?>(R.id.homeHomeClub)?.isShown == true }
        driver.click(R.id.homeHomeClub).waitFor(com.talsatro.nortevan.clubs.details.ClubDetailsActivity::class)
        driver.clickRow("Ewa Trener").waitFor(TrainerDetailsActivity::class)
        driver.waitForText("Ewa Trener").waitForText("Strength and mobility")
    }
}
