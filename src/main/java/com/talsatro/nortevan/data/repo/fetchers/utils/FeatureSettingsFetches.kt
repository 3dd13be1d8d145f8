@file:JvmName("FeatureSettingsKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The feature settings table fetches under the names GroupTwoFetchFunction (cases 0) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [featureSettings] run on [input]. */
fun fetchFeatureSettings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = featureSettings(api, db)(input)
