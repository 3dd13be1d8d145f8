/*
 * Builds a refresh job for class data across several companies. For a CompaniesI receiver it
 * creates eleven fetchers, covering family members, bookings, participants, ratings, tags, type
 * tags, class types, rating summaries, visits, favourites and classes, and zips their outputs. The
 * combined stream emits only when every source has emitted, so the slowest fetcher sets the pace
 * of each result.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompaniesI
import com.talsatro.nortevan.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.nortevan.data.repo.fetchers.utils.classesBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesMultipleCompanies
import com.talsatro.nortevan.data.repo.fetchers.utils.classesParticipants
import com.talsatro.nortevan.data.repo.fetchers.utils.classesRatings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTags
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypeTags
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypesMultipleCompanies
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.nortevan.data.repo.fetchers.utils.classesVisits
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteClasses
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import pg.g_2

/**
 * Position in this list only sets where each output sits among the combiner's inputs. Adding a
 * fetcher here adds one more source that must emit before any combined result appears.
 */
fun classesFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
): CompaniesI.() -> g_2<FetchDataResult<Unit>> = {
    val fetchers = listOf(
        api.accountFamilyMembers(db).invoke(this),
        api.classesBookings(db).invoke(this),
        api.classesParticipants(db).invoke(this),
        api.classesRatings(db).invoke(this),
        api.classesTags(db).invoke(this),
        api.classesTypeTags(db).invoke(this),
        api.classesTypesMultipleCompanies(db).invoke(this),
        api.classesTypesRatingSummaries(db).invoke(this),
        api.classesVisits(db).invoke(this),
        api.favouriteClasses(db).invoke(this),
        api.classesMultipleCompanies(db).invoke(this)
    )
    // Combines the results of all fetchers into a single result
    io.reactivex.Observable.zip(fetchers, { list -> list.mapFetchResultToUnit() })
}
