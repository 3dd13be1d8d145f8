/*
 * Builds the widest refresh for a company: twenty-nine fetches covering classes, bookings,
 * ratings, clubs, companies, scores, referrals, push notifications, accounts and trainers, all
 * zipped into one Observable whose combined value comes from mapFetchResultToUnit. Every helper is
 * called when the extension is invoked, but zip subscribes to all sources together only when the
 * result is subscribed. Because zip waits for an item from each source, the slowest fetch sets the
 * pace, and one failing fetch errors the whole dashboard refresh.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.nortevan.data.repo.fetchers.utils.banners
import com.talsatro.nortevan.data.repo.fetchers.utils.classes
import com.talsatro.nortevan.data.repo.fetchers.utils.classesBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesParticipants
import com.talsatro.nortevan.data.repo.fetchers.utils.classesRatings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTags
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypeTags
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypes
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.nortevan.data.repo.fetchers.utils.classesVisits
import com.talsatro.nortevan.data.repo.fetchers.utils.clubUrls
import com.talsatro.nortevan.data.repo.fetchers.utils.clubs
import com.talsatro.nortevan.data.repo.fetchers.utils.clubsPhotos
import com.talsatro.nortevan.data.repo.fetchers.utils.companies
import com.talsatro.nortevan.data.repo.fetchers.utils.contacts
import com.talsatro.nortevan.data.repo.fetchers.utils.equipment
import com.talsatro.nortevan.data.repo.fetchers.utils.featureSettings
import com.talsatro.nortevan.data.repo.fetchers.utils.openingHours
import com.talsatro.nortevan.data.repo.fetchers.utils.openingHoursExceptions
import com.talsatro.nortevan.data.repo.fetchers.utils.perfectScoreLevels
import com.talsatro.nortevan.data.repo.fetchers.utils.perfectScores
import com.talsatro.nortevan.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.pushNotifications
import com.talsatro.nortevan.data.repo.fetchers.utils.referralsPrizes
import com.talsatro.nortevan.data.repo.fetchers.utils.referralsRules
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.nortevan.data.repo.fetchers.utils.trainers
import com.talsatro.nortevan.data.repo.fetchers.utils.trainersClubs
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Runs all fetches for the company and merges their results into a single unit result.
private fun fetchDashboard(api: NorteVanApi, db: INewNorteVanDb, company: CompanyI) =
    io.reactivex.Observable.zip(
        listOf(
            accountFamilyMembers(api, db)(company),
            banners(api, db)(company),
            classes(api, db)(company),
            classesBookings(api, db)(company),
            classesParticipants(api, db)(company),
            classesRatings(api, db)(company),
            classesTags(api, db)(company),
            classesTypes(api, db)(company),
            classesTypesRatingSummaries(api, db)(company),
            classesTypeTags(api, db)(company),
            classesVisits(api, db)(company),
            clubs(api, db)(company),
            clubsPhotos(api, db)(company),
            clubUrls(api, db)(company),
            companies(api, db)(company),
            contacts(api, db)(company),
            equipment(api, db)(company),
            featureSettings(api, db)(company),
            openingHours(api, db)(company),
            openingHoursExceptions(api, db)(company),
            perfectScores(api, db)(company),
            perfectScoreLevels(api, db)(company),
            torreRexBookings(api, db)(company),
            pushNotifications(api, db)(company),
            referralsPrizes(api, db)(company),
            referralsRules(api, db)(company),
            remoteAccounts(api, db)(company),
            trainers(api, db)(company),
            trainersClubs(api, db)(company)
        ),
        { list -> mapFetchResultToUnit(list) },
    )

/**
 * Includes every fetch of classesRatingsFetcher, plus classesParticipants, which here is applied
 * to a CompanyI rather than a RemoteAccountI. It leaves out clubsLimits and favouriteClubs from
 * clubsFetcher. It also leaves out accounts, remoteAccountsContracts and paymentPlans, which
 * digitalMembershipCardFetcher covers. Adding a fetch needs both the import and a list entry, and
 * its position in the list is its position in the array that mapFetchResultToUnit receives.
 */
fun dashboardFetcher(api: NorteVanApi, db: INewNorteVanDb) =
    fun CompanyI.() = fetchDashboard(api, db, this)
