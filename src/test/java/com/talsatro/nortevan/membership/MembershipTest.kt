package com.talsatro.nortevan.membership

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.home.HomeActivity
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Job 12: after login the app routes once to the screen the memberships choose: Home for a member
 * with a membership, the membership screen for one without. The membership screen (opened from the
 * membership bar) shows one of its views by what the server found (several, one or none) and stays
 * until the member picks one, which is selected at the server and leads Home; with none the member
 * browses as a guest.
 */
@RunWith(ServerRunner::class)
class MembershipTest {

    /** The membership screen's views that show (the visible children of its OneOfLayout). */
    private fun shownViews(driver: AppDriver): List<Int> =
        driver.all<View>().map { it.id }.filter {
            it in listOf(R.id.emailNotConfirmedView, R.id.membershipFoundView, R.id.membershipNotFoundView, R.id.multipleMembershipsFoundView)
        }

    /** Logs [email] in, which leads Home once, and opens the membership screen as the membership bar does. */
    private fun membershipOf(email: String): AppDriver {
        val driver = AppDriver().login(email)
        driver.waitFor(HomeActivity::class)
        driver.settle()
        assertTrue(driver.current !is MembershipActivity)
        (RuntimeEnvironment.getApplication() as NorteVanApplication).appComponent.eventS.accept(AppEvent.User.ChooseScreen(Screen.MEMBERSHIP))
        driver.waitFor(MembershipActivity::class)
        return driver
    }

    private fun selectedAt(accountId: Long) =
        ServerRunner.server.records("remoteAccounts").filter { it["accountId"] == accountId && it["isSelected"] == true }.map { it["id"] }

    @Test
    fun severalMembershipsStayUntilOneIsPicked() {
        val driver = membershipOf("anna@example.com")
        val list = { driver.current.findViewById<RecyclerView>(R.id.multipleMembershipsFoundList) }
        driver.until { R.id.multipleMembershipsFoundView in shownViews(driver) && list().childCount == 2 }
        driver.settle()
        assertTrue(driver.current is MembershipActivity)
        assertEquals(listOf(R.id.multipleMembershipsFoundView), shownViews(driver))
        assertEquals(listOf("North Fitness", "South Gym"), driver.texts(list()))
        check(list().getChildAt(1).performClick())
        driver.waitFor(HomeActivity::class)
        driver.until { selectedAt(1L) == listOf(1001L) }
    }

    @Test
    fun oneMembershipStartNowLeadsHome() {
        val driver = membershipOf("marta@example.com")
        driver.until { R.id.membershipFoundView in shownViews(driver) }
        assertEquals(listOf(R.id.membershipFoundView), shownViews(driver))
        assertTrue(driver.texts().toString(), driver.texts().any { "North Fitness" in it })
        driver.clickText(driver.current.getString(R.string.android_membership_found_start_now))
        driver.waitFor(HomeActivity::class)
        assertEquals(listOf(1002L), selectedAt(4L))
    }

    @Test
    fun noMembershipStaysThereAndBrowsesAsGuest() {
        val driver = AppDriver().login("guest@example.com")
        driver.waitFor(MembershipActivity::class)
        driver.until { R.id.membershipNotFoundView in shownViews(driver) }
        driver.settle()
        assertTrue(driver.current is MembershipActivity)
        assertEquals(listOf(R.id.membershipNotFoundView), shownViews(driver))
        assertTrue(driver.dump(), "We could not find a membership for this e-mail address." in driver.texts())
        // (Home opens the notifications intro at once: the click is not followed by a step of its own.)
        check(driver.find<TextView> { it.text == driver.current.getString(R.string.android_membership_not_found_discover_as_guest) }!!.performClick())
        driver.waitFor(HomeActivity::class)
    }
}
