package com.talsatro.nortevan.membership

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.membership.find.confirm.FindMembershipConfirmEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 15: on the confirmation step the member opens the mail app, has the link sent again, opens
 * the link (the stand-in server is told so) and continues; the memberships are loaded again and,
 * with the club's membership now the member's, the app goes back to the memberships.
 */
@RunWith(ServerRunner::class)
class FindMembershipConfirmTest {

    @Test
    fun openMailResendContinue() {
        val driver = FindMembershipSteps.openCompanySearch().pickCompanyAndGiveEmail("South Gym", "marta@example.com")
        driver.waitFor(FindMembershipConfirmEmailActivity::class)
        val app = RuntimeEnvironment.getApplication()
        // A mail app on the device.
        val mailApp = ComponentName("mail.example", "mail.example.Inbox")
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            addCategory(Intent.CATEGORY_DEFAULT)
        })

        // Clicked without the driver's step, which would take the mail app's intent off the list.
        check(driver.find<TextView> { it.text == app.getString(R.string.button_reset_password_success_open_mail_app) }!!.performClick())
        repeat(100) { if (shadowOf(app).peekNextStartedActivity() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val mail = shadowOf(app).peekNextStartedActivity()
        assertTrue("$mail", mail != null && mail.hasCategory(Intent.CATEGORY_APP_EMAIL))
        shadowOf(app).nextStartedActivity

        driver.clickText(app.getString(R.string.button_resend_password_resend_button))
        FindMembershipSteps.until(driver) { "POST /account/resend-confirmation" in ServerRunner.server.requests }
        assertTrue("POST /account/resend-confirmation" in ServerRunner.server.requests)

        // The member opens the link in the club's mail; that takes a while, longer than the app's
        // throttle of data reads (so the memberships are read again after "continue").
        ServerRunner.server.update("remoteAccounts", 1003L, mapOf("linkOpened" to true))
        Thread.sleep(com.talsatro.nortevan.api.RetrofitNorteVanApi.MIN_REQUEST_INTERVAL_MILLIS)
        driver.clickText(app.getString(R.string.button_confirm_button))
        driver.waitFor(MembershipActivity::class)
        assertEquals(5L, ServerRunner.server.records("remoteAccounts").first { it["id"] == 1003L }["accountId"])
    }
}
