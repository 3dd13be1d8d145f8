/*
 * Builds, for a company, one Observable that gathers the membership data: products, bookings,
 * class data, favourites, payment plans, perfect scores, referrals and more. The api and db are
 * captured once. Each call of the returned CompanyI function calls every helper again and zips the
 * resulting sources, so one combined value stands for the whole set.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.fetchers.utils.accountProducts
import com.talsatro.nortevan.data.repo.fetchers.utils.banners
import com.talsatro.nortevan.data.repo.fetchers.utils.classesBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesParticipants
import com.talsatro.nortevan.data.repo.fetchers.utils.classesRatings
import com.talsatro.nortevan.data.repo.fetchers.utils.classesVisits
import com.talsatro.nortevan.data.repo.fetchers.utils.contractCharges
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteClasses
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteClubs
import com.talsatro.nortevan.data.repo.fetchers.utils.favouriteTrainers
import com.talsatro.nortevan.data.repo.fetchers.utils.featureSettings
import com.talsatro.nortevan.data.repo.fetchers.utils.paymentPlans
import com.talsatro.nortevan.data.repo.fetchers.utils.perfectScoreLevels
import com.talsatro.nortevan.data.repo.fetchers.utils.perfectScores
import com.talsatro.nortevan.data.repo.fetchers.utils.torreRexBookings
import com.talsatro.nortevan.data.repo.fetchers.utils.productProductCategories
import com.talsatro.nortevan.data.repo.fetchers.utils.products
import com.talsatro.nortevan.data.repo.fetchers.utils.productsCategories
import com.talsatro.nortevan.data.repo.fetchers.utils.productsClubs
import com.talsatro.nortevan.data.repo.fetchers.utils.productsPaymentPlans
import com.talsatro.nortevan.data.repo.fetchers.utils.pushNotifications
import com.talsatro.nortevan.data.repo.fetchers.utils.referralsPrizes
import com.talsatro.nortevan.data.repo.fetchers.utils.referralsRules
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

/**
 * Twenty-four sources are zipped, and the nth combined value is made from the nth value of each
 * source. A source that completes without emitting means no combined value at all, and a source
 * that emits fewer times than the others caps the count. The zipper gets an array whose positions
 * follow the order of this list and hands it to mapFetchResultToUnit. An error from any one source
 * fails the whole stream.
 */
fun membershipDataFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
) = fun CompanyI.() =
    // Combines the fetches into one result
    io.reactivex.Observable.zip(
        listOf(
            accountProducts(api, db)(this),
            banners(api, db)(this),
            classesBookings(api, db)(this),
            classesParticipants(api, db)(this),
            classesRatings(api, db)(this),
            classesVisits(api, db)(this),
            contractCharges(api, db)(this),
            favouriteClasses(api, db)(this),
            favouriteClubs(api, db)(this),
            favouriteTrainers(api, db)(this),
            featureSettings(api, db)(this),
            paymentPlans(api, db)(this),
            perfectScores(api, db)(this),
            perfectScoreLevels(api, db)(this),
            torreRexBookings(api, db)(this),
            products(api, db)(this),
            productsCategories(api, db)(this),
            productProductCategories(api, db)(this),
            productsClubs(api, db)(this),
            productsPaymentPlans(api, db)(this),
            pushNotifications(api, db)(this),
            referralsPrizes(api, db)(this),
            referralsRules(api, db)(this),
            remoteAccountsContracts(api, db)(this)
        ),
        { list -> mapFetchResultToUnit(list) },
    )
