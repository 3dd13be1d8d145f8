/*
 * Gathers nine club-related fetches for a company (clubs, limits, photos, URLs, contacts,
 * equipment, favourites, and opening hours with their exceptions) into one zipped Observable. Zip
 * passes mapFetchResultToUnit an array in list order and emits only once every source has emitted.
 * An error from any source fails the whole stream, and a source that completes without an item
 * ends it with no output.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.data.repo.fetchers.utils.clubUrls
import com.talsatro.nortevan.data.repo.fetchers.utils.clubs
import com.talsatro.nortevan.data.repo.fetchers.utils.clubsLimits
import com.talsatro.nortevan.data.repo.fetchers.utils.clubsPhotos
import com.talsatro.nortevan.data.repo.fetchers.utils.contacts
import com.talsatro.nortevan.data.repo.fetchers.utils.equipment
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteClubs
import com.talsatro.nortevan.data.repo.fetchers.utils.openingHours
import com.talsatro.nortevan.data.repo.fetchers.utils.openingHoursExceptions
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Runs all fetches for the company and merges their results into a single unit result.
private fun fetchClubs(api: NorteVanApi, db: INewNorteVanDb, company: CompanyI) =
    io.reactivex.Observable.zip(
        listOf(
            clubs(api, db)(company),
            clubsLimits(api, db)(company),
            clubsPhotos(api, db)(company),
            clubUrls(api, db)(company),
            contacts(api, db)(company),
            equipment(api, db)(company),
            favouriteClubs(api, db)(company),
            openingHours(api, db)(company),
            openingHoursExceptions(api, db)(company)
        ),
        { list -> mapFetchResultToUnit(list) },
    )

/**
 * clubsLimits and favouriteClubs are fetched here but not by dashboardFetcher.
 */
fun clubsFetcher(api: NorteVanApi, db: INewNorteVanDb) =
    fun CompanyI.() = fetchClubs(api, db, this)
