package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.data.repo.fetchers.utils.classes
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypes
import com.talsatro.nortevan.data.repo.fetchers.utils.clubsLimits
import com.talsatro.nortevan.data.repo.fetchers.utils.clubsPhotos
import com.talsatro.nortevan.data.repo.fetchers.utils.contacts
import com.talsatro.nortevan.data.repo.fetchers.utils.equipment
import com.talsatro.nortevan.data.repo.fetchers.utils.openingHours
import com.talsatro.nortevan.data.repo.fetchers.utils.openingHoursExceptions
import com.talsatro.nortevan.data.repo.fetchers.utils.torreRexTypes
import com.talsatro.nortevan.data.repo.fetchers.utils.trainers
import com.talsatro.nortevan.data.repo.fetchers.utils.trainersClubs
import com.talsatro.nortevan.data.repo.fetchers.utils.trainersSkills
import com.talsatro.nortevan.data.repo.fetchers.utils.urls
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Runs all fetches for the company and merges their results into a single unit result.
private fun fetchCompanyData(api: NorteVanApi, db: INewNorteVanDb, company: CompanyI) =
    io.reactivex.Observable.zip(
        listOf(
            classes(api, db)(company),
            classesTypes(api, db)(company),
            clubsLimits(api, db)(company),
            clubsPhotos(api, db)(company),
            contacts(api, db)(company),
            equipment(api, db)(company),
            openingHours(api, db)(company),
            openingHoursExceptions(api, db)(company),
            torreRexTypes(api, db)(company),
            trainers(api, db)(company),
            trainersClubs(api, db)(company),
            trainersSkills(api, db)(company),
            urls(api, db)(company)
        ),
        { list -> mapFetchResultToUnit(list) },
    )

/**
 * Returns a CompanyI extension that holds api and db; each call rebuilds all thirteen fetches. The
 * clubs fetch itself is not in this list, only club-related data such as limits, photos and
 * opening hours. Clubs come from clubsFetcher, dashboardFetcher and digitalMembershipCardFetcher.
 * trainersSkills, torreRexTypes and urls appear in no other fetcher here.
 */
fun companyDataFetcher(api: NorteVanApi, db: INewNorteVanDb) =
    fun CompanyI.() = fetchCompanyData(api, db, this)
