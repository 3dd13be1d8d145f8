/*
 * Refreshes the data a digital membership card draws on for a company: accounts, family members,
 * clubs, companies, remote accounts with their contracts, and payment plans. The seven observables
 * are zipped, so the card data counts as fetched only after each source has emitted. The array
 * given to mapFetchResultToUnit follows the list order.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.data.repo.fetchers.utils.accounts
import com.talsatro.nortevan.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.nortevan.data.repo.fetchers.utils.clubs
import com.talsatro.nortevan.data.repo.fetchers.utils.companies
import com.talsatro.nortevan.data.repo.fetchers.utils.paymentPlans
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Runs all fetches for the company and merges their results into a single unit result.
private fun fetchDigitalMembershipCard(api: NorteVanApi, db: INewNorteVanDb, company: CompanyI) =
    io.reactivex.Observable.zip(
        listOf(
            accounts(api, db)(company),
            accountFamilyMembers(api, db)(company),
            clubs(api, db)(company),
            companies(api, db)(company),
            remoteAccounts(api, db)(company),
            remoteAccountsContracts(api, db)(company),
            paymentPlans(api, db)(company)
        ),
        { list -> mapFetchResultToUnit(list) },
    )

/**
 * accounts is fetched by none of the other fetcher factories alongside this one.
 */
fun digitalMembershipCardFetcher(api: NorteVanApi, db: INewNorteVanDb) =
    fun CompanyI.() = fetchDigitalMembershipCard(api, db, this)
