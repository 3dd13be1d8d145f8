@file:JvmName("AccountKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The account table fetches under the names GroupOneFetchFunction (cases 0-3) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [accounts] run on [input]. */
fun fetchAccount(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = accounts(api, db)(input)

/** [accountFamilyMembers] run on [input]. */
fun fetchAccountDetails(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = accountFamilyMembers(api, db)(input)

/** [accountNotificationsSettings] run on [input]. */
fun fetchAccountSettings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = accountNotificationsSettings(api, db)(input)

/** [accountPrivacySettings] run on [input]. */
fun fetchAccountConsents(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = accountPrivacySettings(api, db)(input)
