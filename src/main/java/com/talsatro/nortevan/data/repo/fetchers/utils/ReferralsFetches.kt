@file:JvmName("ReferralsKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The referral table fetches under the names GroupTwoFetchFunction (cases 15-16) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [referralsPrizes] run on [input]. */
fun fetchReferrals(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = referralsPrizes(api, db)(input)

/** [referralsRules] run on [input]. */
fun fetchReferralSettings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = referralsRules(api, db)(input)
