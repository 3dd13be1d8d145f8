package com.talsatro.nortevan.membership

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.membership.find.companies.FindMembershipCompaniesActivity

/** The way to the membership search, for the tests of jobs 13-15. */
internal object FindMembershipSteps {

    fun until(driver: AppDriver, test: () -> Boolean) {
        repeat(600) { if (test()) return; driver.step() }
    }

    /**
     * A member without membership logs in and takes "try another e-mail" on the membership
     * screen's not-found view. This build's configuration hides that button (the view sets it GONE
     * where the configuration decides), so the test shows it as a configuration that allows it would.
     */
    fun openCompanySearch(): AppDriver {
        val driver = AppDriver().login("guest@example.com")
        driver.waitFor(MembershipActivity::class)
        until(driver) { driver.find<View> { it.id == R.id.membershipNotFoundView } != null }
        repeat(40) { driver.step() } // the navigations that follow a login settle
        driver.current.findViewById<View>(R.id.membershipNotFoundTryWithDifferentEmailButton).visibility = View.VISIBLE
        driver.click(R.id.membershipNotFoundTryWithDifferentEmailButton)
        driver.waitFor(FindMembershipCompaniesActivity::class)
        return driver
    }
}

/** From the company search: picks [company] and gives [email] for it, as jobs 14-15 do. */
internal fun AppDriver.pickCompanyAndGiveEmail(company: String, email: String): AppDriver {
    val list = current.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.findMembershipCompaniesList)
    FindMembershipSteps.until(this) { texts().contains(company) }
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { company in texts(it) }
    check(row.performClick())
    waitFor(com.talsatro.nortevan.membership.find.email.FindMembershipEmailActivity::class)
    // The e-mail is looked up at the company that the screen shows: a member gives it once the screen shows one.
    FindMembershipSteps.until(this) { texts().contains(company) }
    check("Selected company" in texts()) { dump() }
    return type(R.id.emailEditText, email).click(R.id.findMembershipFindMembershipButton)
}
