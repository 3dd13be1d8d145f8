@file:JvmName("TrainersKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The trainer table fetches under the names GroupTwoFetchFunction (cases 25-29) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [trainers] run on [input]. */
fun fetchTrainers(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = trainers(api, db)(input)

/** [trainersClubs] run on [input]. */
fun fetchTrainerPhotos(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = trainersClubs(api, db)(input)

/** [trainersMultipleCompanies] run on [input]. */
fun fetchTrainersForCompanies(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = trainersMultipleCompanies(api, db)(input)

/** [favouriteTrainers] run on [input]. */
fun fetchFavouriteTrainers(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = favouriteTrainers(api, db)(input)

/** [trainersSkills] run on [input]. */
fun fetchTrainerDescriptions(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = trainersSkills(api, db)(input)
