@file:JvmName("RemoteAccountsKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The membership table fetches under the names GroupTwoFetchFunction (cases 17-20) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [remoteAccountsContracts] run on [input]. */
fun fetchRemoteAccountDetails(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = remoteAccountsContracts(api, db)(input)

/** [contractCharges] run on [input]. */
fun fetchRemoteAccountBalance(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = contractCharges(api, db)(input)

/** [remoteAccounts] run on [input]. */
fun fetchRemoteAccounts(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = remoteAccounts(api, db)(input)

/** [paymentPlans] run on [input]. */
fun fetchRemoteAccountsStatus(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = paymentPlans(api, db)(input)
