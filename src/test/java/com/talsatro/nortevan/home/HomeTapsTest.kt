/*
 * Taps every tile and button of Home in turn through one local helper, opens, on a single driver.
 * That helper waits until a view is shown, clicks it, waits for the named activity and an optional
 * text check, then goes back and lets Home settle. Because the taps run in sequence, each one must
 * leave Home in front for the next. Before the taps, the seeded goal 450 is set active and the
 * test waits for the level text and the goal description. Last, the banner is tapped, and the view
 * intent it sends out is checked while Home stays current. homeTileShowing finds a tile by the
 * text it shows.
 */
package com.talsatro.nortevan.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCodeActivity
import com.talsatro.nortevan.classes.ClassesActivity
import com.talsatro.nortevan.classes.details.ClassesDetailsActivity
import com.talsatro.nortevan.clubs.details.ClubDetailsActivity
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.membership.find.companies.FindMembershipCompaniesActivity
import com.talsatro.nortevan.profile.contracts.ContractsActivity
import com.talsatro.nortevan.profile.goal.GoalActivity
import com.talsatro.nortevan.profile.products.ProductsActivity
import com.talsatro.nortevan.pt.booked.BookedTrainingsActivity
import com.talsatro.nortevan.pt.trainers.PtTrainersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.reflect.KClass

/** Jobs 16, 21, 23: each tile and button of Home opens the screen it names; back returns to Home. */
@RunWith(ServerRunner::class)
class HomeTapsTest {

    @Test
    fun eachTapOpensItsScreen() {
        // anna's ended goal runs again, so that the goal gauge shows.
        ServerRunner.server.update("goals", 450, mapOf("status" to "Active"))
        val driver = AppDriver().onHome()
        // The Perfect Score tile names anna's stored level; the goal's gauge reads her goal's target.
        driver.until { "Level Silver" in driver.texts() }
        // Waiting for this exact description makes sure the goal update has reached Home before
        // the goal tile is tapped.
        driver.until { driver.current.findViewById<TextView>(R.id.goalProgressDescription).text.toString() == "Run 50 kilometers in 7 days \uD83D\uDCAA" }
        // view is a lambda rather than a View: each call reads from whatever driver.current is at
        // that moment, so the lookup follows the activity after navigation and after back. shows
        // defaults to accepting any texts.
        fun opens(screen: KClass<out Activity>, shows: (List<String>) -> Boolean = { true }, view: () -> View?) {
            driver.until { view()?.isShown == true }
            view()!!.performClick()
            driver.waitFor(screen)
            driver.until { shows(driver.texts()) }
            // Back must land on Home again, and settle(10) gives it time before the next call
            // looks for its view.
            driver.back().waitFor(HomeActivity::class)
            driver.settle(10)
        }
        opens(ClubDetailsActivity::class) { driver.current.findViewById(R.id.homeHomeClub) }
        opens(GoalActivity::class) { driver.current.findViewById(R.id.goalProgressLayout) }
        opens(PtTrainersActivity::class) { driver.find<TextView> { it.text?.toString() == driver.current.getString(R.string.button_book_training_button) } }
        // getChildAt gives null while the list has no rows yet, so the wait in opens keeps
        // stepping until the first upcoming training is laid out.
        opens(BookedTrainingsActivity::class) { driver.current.findViewById<RecyclerView>(R.id.upcomingPtRecycler).getChildAt(0) }
        // anna's upcoming class opens its details: Spinning at North Centre, Jan 8, 2030, 07:00.
        opens(ClassesDetailsActivity::class, { "Spinning" in it && "North Centre" in it && it.any { text -> text.startsWith("07:00") } }) {
            driver.current.findViewById<RecyclerView>(R.id.upcomingClassesRecycler).getChildAt(0)
        }
        opens(ClassesActivity::class) { driver.find<TextView> { it.text?.toString() == driver.current.getString(R.string.android_home_book_a_class) } }
        opens(CheckInScanQrCodeActivity::class) { driver.homeTileShowing(driver.current.getString(R.string.android_scan_qr_code_title)) }
        opens(ContractsActivity::class) { driver.homeTileShowing(driver.current.getString(R.string.button_membership_bar_button)) }
        opens(ProductsActivity::class) { driver.homeTileShowing(driver.current.getString(R.string.android_products_title)) }
        opens(FindMembershipCompaniesActivity::class) { driver.current.findViewById(R.id.homeAddNewMemberships) }
        // The banner opens its offer's page.
        driver.until { driver.current.findViewById<View>(R.id.banner).isShown }
        // click returns the driver, so until chains onto it. The banner's page is not an activity
        // of the app: its view intent shows up in the driver's outside list.
        driver.click(R.id.banner).until { driver.outside.any { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://club.example/offers/spring", driver.outside.last { it.action == Intent.ACTION_VIEW }.dataString)
        // The banner leaves the app's own navigation alone: Home is still the current activity.
        assertTrue(driver.current is HomeActivity)
    }
}

/** The tile of Home's tile holder that shows [word], as the member finds it; null while none shows it. */
internal fun AppDriver.homeTileShowing(word: String): View? {
    // Null while the current activity has no tile holder, such as during a move between screens,
    // so callers that wait simply keep stepping.
    val tiles = current.findViewById<View?>(R.id.homeTileHolder) ?: return null
    // Only views under the holder are searched, so the same text elsewhere on Home cannot match.
    // The tile is the matching TextView's parent, and as? gives null if that parent is not a View.
    return find<TextView>(tiles) { it.text?.toString() == word }?.parent as? View
}
