package com.talsatro.nortevan.profile

import android.content.Intent
import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 51: Home's Perfect Score tile opens Perfect Score, which shows anna's points and level from the stand-in, the levels, and opens the terms link. */
@RunWith(ServerRunner::class)
class PerfectScoreTest {

    @Test
    fun showsPointsAndLevelsAndOpensTheTerms() {
        val driver = AppDriver()
        val tile = driver.onHome().current.findViewById<android.view.ViewGroup>(R.id.homePerfectScore)
        driver.until { tile.isShown }
        tile.getChildAt(0).performClick()
        driver.waitFor(PerfectScoreActivity::class)
        driver.until { "240 points to Silver" in driver.texts() }
        val texts = driver.texts()
        listOf("240", "points", "Level Silver", "This month").forEach { assertTrue("$it in $texts", it in texts) }
        assertTrue(texts.any { it.startsWith("Reach Gold in") })
        // The levels are the second tab's page: the member taps the tab by its word.
        val levelsTab = driver.find<android.widget.TextView> { it.text?.toString() == driver.current.getString(R.string.android_perfect_score_levels) }!!
        check((levelsTab.parent as View).performClick())
        driver.step()
        val levels = driver.texts()
        listOf("Green", "Bronze", "Silver", "Gold", "Pro", "See the ranking").forEach { assertTrue("$it in $levels", it in levels) }
        assertTrue(levels.toString(), "If you miss your monthly points, you drop back a level." in levels)
        // The awards button opens the programme's terms link that the stand-in gives.
        driver.current.findViewById<View>(R.id.checkAwardsBtn).performClick()
        val opened = startedIntent()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://club.example/perfect-score/terms?companyId=100", opened.dataString)
    }
}
