/*
 * Fetches class ratings, class-type rating summaries and class visits for one company and combines
 * them with RxJava zip, then folds the three results through mapFetchResultToUnit. The public
 * factory captures api and db and returns a CompanyI extension, and each call of that extension
 * builds fresh observables.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.data.repo.fetchers.utils.classesRatings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.nortevan.data.repo.fetchers.utils.classesVisits
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Runs all fetches for the company and merges their results into a single unit result.
private fun fetchClassesRatings(api: NorteVanApi, db: INewNorteVanDb, company: CompanyI) =
    io.reactivex.Observable.zip(
        listOf(
            classesRatings(api, db)(company),
            classesTypesRatingSummaries(api, db)(company),
            classesVisits(api, db)(company)
        ),
        { list -> mapFetchResultToUnit(list) },
    )

/**
 * The dashboard zip also contains all three of these fetches.
 */
fun classesRatingsFetcher(api: NorteVanApi, db: INewNorteVanDb) =
    fun CompanyI.() = fetchClassesRatings(api, db, this)
