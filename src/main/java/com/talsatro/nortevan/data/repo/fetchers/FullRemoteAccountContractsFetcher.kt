/*
 * Fetches contract charges, payment plans and contracts for a single RemoteAccountI and zips them
 * into one Observable reduced by mapFetchResultToUnit. paymentPlans and remoteAccountsContracts
 * are the same helpers that digitalMembershipCardFetcher applies to a CompanyI; here they are
 * applied to an account instead.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.RemoteAccountI
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.data.repo.fetchers.utils.contractCharges
import com.talsatro.nortevan.data.repo.fetchers.utils.paymentPlans
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Runs all fetches for the account and merges their results into a single unit result.
private fun fetchFullRemoteAccountContracts(api: NorteVanApi, db: INewNorteVanDb, account: RemoteAccountI) =
    io.reactivex.Observable.zip(
        listOf(
            contractCharges(api, db)(account),
            paymentPlans(api, db)(account),
            remoteAccountsContracts(api, db)(account)
        ),
        { list -> mapFetchResultToUnit(list) },
    )

/**
 * contractCharges is fetched only by this factory.
 */
fun fullRemoteAccountContractsFetcher(api: NorteVanApi, db: INewNorteVanDb) =
    fun RemoteAccountI.() = fetchFullRemoteAccountContracts(api, db, this)
