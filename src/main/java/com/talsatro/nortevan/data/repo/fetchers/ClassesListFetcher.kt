/*
 * Builds the refresh job for a class list spanning several companies. For a CompaniesI receiver it
 * starts fourteen fetchers in three groups: account, company and club data; class data with
 * bookings and favourites; and trainer, torreRex and remote account data. All share the api and db
 * passed in, and their outputs are zipped into one result.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompaniesI
import com.talsatro.nortevan.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.nortevan.data.repo.fetchers.utils.classesBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesMultipleCompanies
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypesMultipleCompanies
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.nortevan.data.repo.fetchers.utils.companies
import com.talsatro.nortevan.data.repo.fetchers.utils.clubs
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteClasses
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteClubs
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteTrainers
import com.talsatro.nortevan.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.torreRexTypesMultipleCompanies
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.nortevan.data.repo.fetchers.utils.trainersMultipleCompanies
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import pg.g_2

/**
 * The blank lines group the fetchers but change nothing, since zip treats all fourteen alike. If
 * thirteen sources have emitted and remoteAccounts has not, no result appears yet. If any one
 * source errors, the whole combined stream errors.
 */
fun classesListFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
): CompaniesI.() -> g_2<FetchDataResult<Unit>> = {
    val fetchers = listOf(
        api.accountFamilyMembers(db).invoke(this),
        api.companies(db).invoke(this),
        api.clubs(db).invoke(this),
        api.favouriteClubs(db).invoke(this),

        api.classesMultipleCompanies(db).invoke(this),
        api.classesTypesRatingSummaries(db).invoke(this),
        api.favouriteClasses(db).invoke(this),
        api.classesBookings(db).invoke(this),
        api.classesTypesMultipleCompanies(db).invoke(this),

        api.trainersMultipleCompanies(db).invoke(this),
        api.favouriteTrainers(db).invoke(this),
        api.torreRexBookings(db).invoke(this),
        api.torreRexTypesMultipleCompanies(db).invoke(this),
        api.remoteAccounts(db).invoke(this)
    )
    // Combines the results of all fetchers into a single result
    io.reactivex.Observable.zip(fetchers, { list -> list.mapFetchResultToUnit() })
}
