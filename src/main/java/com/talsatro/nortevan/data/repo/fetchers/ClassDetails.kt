/*
 * Builds a refresh job for class details. For a CompanyI receiver it creates ten fetchers, all
 * bound to the same api and db: bookings, classes, types, ratings, favourites, participants,
 * clubs, trainers, feature settings and torreRex bookings. Their outputs are zipped, so the caller
 * sees one result for each round in which every fetcher has emitted.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.fetchers.utils.classes
import com.talsatro.nortevan.data.repo.fetchers.utils.classesBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesParticipants
import com.talsatro.nortevan.data.repo.fetchers.utils.classesRatings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypes
import com.talsatro.nortevan.data.repo.fetchers.utils.clubs
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteClasses
import com.talsatro.nortevan.data.repo.fetchers.utils.featureSettings
import com.talsatro.nortevan.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.trainers
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import pg.g_2

/**
 * Zip completes as soon as any source completes, so a fetcher that finishes after a single
 * emission caps the combined stream at one result.
 */
fun classesDetailsFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
): CompanyI.() -> g_2<FetchDataResult<Unit>> = {
    // Combines the results of all fetchers into a single result
    io.reactivex.Observable.zip(
        listOf(
            api.classesBookings(db).invoke(this),
            api.classes(db).invoke(this),
            api.classesTypes(db).invoke(this),
            api.classesRatings(db).invoke(this),
            api.favouriteClasses(db).invoke(this),
            api.classesParticipants(db).invoke(this),
            api.clubs(db).invoke(this),
            api.trainers(db).invoke(this),
            api.featureSettings(db).invoke(this),
            api.torreRexBookings(db).invoke(this)
        ),
        { list -> list.mapFetchResultToUnit() },
    )
}
