package com.talsatro.nortevan.membership

import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.membership.find.confirm.FindMembershipConfirmEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 14: for the company picked, the member gives the e-mail the club knows; the server finds the
 * club's membership of that e-mail and mails it a link (the membership waits for the member), and
 * the confirmation step follows.
 */
@RunWith(ServerRunner::class)
class FindMembershipEmailTest {

    @Test
    fun theEmailFindsTheClubMembership() {
        val driver = FindMembershipSteps.openCompanySearch().pickCompanyAndGiveEmail("South Gym", "marta@example.com")
        driver.waitFor(FindMembershipConfirmEmailActivity::class)
        val found = ServerRunner.server.records("remoteAccounts").first { it["id"] == 1003L }
        assertEquals(5L, found["pendingAccountId"])
        assertEquals(null, found["accountId"])
    }
}
