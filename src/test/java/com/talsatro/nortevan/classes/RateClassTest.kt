package com.talsatro.nortevan.classes

import android.widget.RatingBar
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.classes.rating.RateClassActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 27: Home's rating tile opens the attended classes to rate; rating one stores it on the server. */
@RunWith(ServerRunner::class)
class RateClassTest {

    @Test
    fun anAttendedClassIsRated() {
        val driver = AppDriver().onHome().click(R.id.rateButton)
        driver.waitFor(RateClassActivity::class)
        driver.waitUntil { driver.find<RatingBar>() != null }
        assertTrue(driver.dump(), "Yoga" in driver.texts() && "Spinning" in driver.texts())
        // Four stars of five for Yoga (scheduled class 490), then confirm: the app sends 80 (per cent).
        val title = driver.find<android.widget.TextView> { it.id == R.id.classRateClassTitle && it.text == "Yoga" }!!
        val row = generateSequence(title.parent as android.view.View) { it.parent as? android.view.View }.first { it.findViewById<RatingBar>(R.id.classRatingBar) != null }
        row.findViewById<RatingBar>(R.id.classRatingBar).rating = 4f
        repeat(5) { driver.step() }
        driver.find<android.widget.TextView>(row) { it.text?.toString() == driver.current.getString(R.string.button_rate_button) }!!.performClick()
        driver.waitUntil { ServerRunner.server.records("classesRatings").isNotEmpty() }
        val rating = ServerRunner.server.records("classesRatings").single()
        assertTrue(rating.toString(), rating["scheduledClassId"] == 490L && rating["rating"] == 80L && rating["accountId"] == 1L)
        // The rated class shows its thanks in place of the stars.
        driver.waitUntil { "Thank you for your rating!" in driver.texts() }
    }
}
