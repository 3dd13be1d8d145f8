package com.talsatro.nortevan.profile

import android.content.Intent
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.referrals.ReferralsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.talsatro.nortevan.pt.clickRow
import org.junit.runner.RunWith

/** Job 50: from Home's referrals tile the member generates a referral code, which the stand-in issues, and shares it; a prize shows its details. */
@RunWith(ServerRunner::class)
class ReferralsTest {

    @Test
    fun generatesAndSharesACode() {
        val driver = AppDriver()
        driver.onHome().clickText(driver.current.getString(R.string.android_referrals_title)).waitFor(ReferralsActivity::class)
        driver.until { "Free month" in driver.texts() && "Towel" in driver.texts() }
        // The driver's click would drop the share intent: the member taps the button itself.
        driver.current.findViewById<android.view.View>(R.id.referralsSendButton).performClick()
        val intent = startedIntent()
        val shared = (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent).getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(ServerRunner.server.requests.toString(), "POST /referrals" in ServerRunner.server.requests)
        assertTrue(shared, "https://join.example/r/1-" in shared)

        // A prize opens its details.
        driver.clickRow("Towel")
        driver.waitFor(com.talsatro.nortevan.profile.referrals.prizedetails.ReferralPrizeDetailsActivity::class)
        driver.until { "A club towel for one friend who joins." in driver.texts() }
    }
}
