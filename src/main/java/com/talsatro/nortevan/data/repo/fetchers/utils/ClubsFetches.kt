@file:JvmName("ClubsKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The club table fetches under the names GroupOneFetchFunction (cases 18-27) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [clubs] run on [input]. */
fun fetchClubs(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = clubs(api, db)(input)

/** [favouriteClubs] run on [input]. */
fun fetchFavouriteClubs(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = favouriteClubs(api, db)(input)

/** [clubsLimits] run on [input]. */
fun fetchClubZones(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = clubsLimits(api, db)(input)

/** [openingHours] run on [input]. */
fun fetchClubOpeningHours(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = openingHours(api, db)(input)

/** [equipment] run on [input]. */
fun fetchClubFacilities(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = equipment(api, db)(input)

/** [clubsPhotos] run on [input]. */
fun fetchClubPhotos(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = clubsPhotos(api, db)(input)

/** [contacts] run on [input]. */
fun fetchClubContacts(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = contacts(api, db)(input)

/** [clubUrls] run on [input]. */
fun fetchClubDescriptions(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = clubUrls(api, db)(input)

/** [openingHoursExceptions] run on [input]. */
fun fetchClubAmenities(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = openingHoursExceptions(api, db)(input)

/** [urls] run on [input]. */
fun fetchHomeClub(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = urls(api, db)(input)
