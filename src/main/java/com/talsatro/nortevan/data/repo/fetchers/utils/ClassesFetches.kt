@file:JvmName("ClassesKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The class table fetches under the names GroupOneFetchFunction (cases 6-17) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [classesMultipleCompanies] run on [input]. */
fun fetchClassesForCompanies(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesMultipleCompanies(api, db)(input)

/** [classesBookings] run on [input]. */
fun fetchBookedClasses(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesBookings(api, db)(input)

/** [classesParticipants] run on [input]. */
fun fetchClassesWaitingList(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesParticipants(api, db)(input)

/** [classesVisits] run on [input]. */
fun fetchClassesHistory(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesVisits(api, db)(input)

/** [classesRatings] run on [input]. */
fun fetchClassesPermissions(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesRatings(api, db)(input)

/** [classesTypesMultipleCompanies] run on [input]. */
fun fetchClassTypesForCompanies(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesTypesMultipleCompanies(api, db)(input)

/** [favouriteClasses] run on [input]. */
fun fetchFavouriteClasses(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = favouriteClasses(api, db)(input)

/** [classesTypesRatingSummaries] run on [input]. */
fun fetchClassesBookingLimits(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesTypesRatingSummaries(api, db)(input)

/** [classes] run on [input]. */
fun fetchClasses(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classes(api, db)(input)

/** [classesTags] run on [input]. */
fun fetchClassesSettings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesTags(api, db)(input)

/** [classesTypeTags] run on [input]. */
fun fetchClassesFilters(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesTypeTags(api, db)(input)

/** [classesTypes] run on [input]. */
fun fetchClassTypes(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = classesTypes(api, db)(input)
