@file:JvmName("CompaniesKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The company table fetches under the names GroupOneFetchFunction (cases 28-29) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [companies] run on [input]. */
fun fetchCompanies(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = companies(api, db)(input)

/** [banners] run on [input]. */
fun fetchCompanySettings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = banners(api, db)(input)
