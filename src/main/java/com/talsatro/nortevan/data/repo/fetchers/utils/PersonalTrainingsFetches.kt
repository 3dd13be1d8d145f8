@file:JvmName("PersonalTrainingsKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The personal training table fetches under the names GroupTwoFetchFunction (cases 5-7) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [torreRexTypes] run on [input]. */
fun fetchPersonalTrainings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = torreRexTypes(api, db)(input)

/** [torreRexBookings] run on [input]. */
fun fetchBookedPersonalTrainings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = torreRexBookings(api, db)(input)

/** [torreRexTypesMultipleCompanies] run on [input]. */
fun fetchPersonalTrainingsForCompanies(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = torreRexTypesMultipleCompanies(api, db)(input)
