/*
 * Builds each fetcher that FetchDataRepo runs, once per instance. Each property is a function with
 * a receiver that FetchDataRepo's Input implements, such as TokenI, RemoteAccountI, CompanyI or a
 * booking receiver, and calling it gives that fetch's result stream. The read fetchers take both
 * api and db, while the four booking requests take only api. trainersData and sessionData call
 * other fetchers on their own receiver and zip the streams, so they give a result only once every
 * part has given its result for that round.
 */
package com.talsatro.nortevan.data.repo

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.repo.fetchers.accountSettingsFetcher
import com.talsatro.nortevan.data.repo.fetchers.activitiesFetcher
import com.talsatro.nortevan.data.repo.fetchers.bookClass
import com.talsatro.nortevan.data.repo.fetchers.bookPT
import com.talsatro.nortevan.data.repo.fetchers.cancelClassBooking
import com.talsatro.nortevan.data.repo.fetchers.cancelPT
import com.talsatro.nortevan.data.repo.fetchers.classesBookingsFetcher
import com.talsatro.nortevan.data.repo.fetchers.classesDetailsFetcher
import com.talsatro.nortevan.data.repo.fetchers.classesParticipantsFetcher
import com.talsatro.nortevan.data.repo.fetchers.clubsFetcher
import com.talsatro.nortevan.data.repo.fetchers.fullRemoteAccountContractsFetcher
import com.talsatro.nortevan.data.repo.fetchers.goalsFetcher
import com.talsatro.nortevan.data.repo.fetchers.loginDataFetcher
import com.talsatro.nortevan.data.repo.fetchers.dashboardFetcher
import com.talsatro.nortevan.data.repo.fetchers.membershipDataFetcher
import com.talsatro.nortevan.data.repo.fetchers.perfectScoreFetcher
import com.talsatro.nortevan.data.repo.fetchers.productsFetcher
import com.talsatro.nortevan.data.repo.fetchers.ptFetcher
import com.talsatro.nortevan.data.repo.fetchers.pushNotificationsFetcher
import com.talsatro.nortevan.data.repo.fetchers.referralsFetcher
import com.talsatro.nortevan.data.repo.fetchers.remoteAccountContractsFetcher
import com.talsatro.nortevan.data.repo.fetchers.remoteAccountsFetcher
import com.talsatro.nortevan.data.repo.fetchers.trackingServicesFetcher
import com.talsatro.nortevan.data.repo.fetchers.utils.trainers
import com.talsatro.nortevan.data.repo.fetchers.utils.trainersClubs
import com.talsatro.nortevan.data.repo.fetchers.utils.trainersSkills
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import io.reactivex.Observable

/**
 * The fetchers of the club's data, bound to the server [api] and the database [db]: each is run on
 * its receiver (the streams of one kind of fetch) and gives the stream of its results. Fetches
 * that fill the database give Unit results; the booking requests give what they booked.
 */
class NorteVanDataFetcher(val api: NorteVanApi, val db: INewNorteVanDb) {

    /**
     * FetchDataRepo never runs this directly; sessionData calls it on its CompanyI receiver as the
     * first of the zipped parts.
     */
    val loginData: RemoteAccountI.() -> Observable<FetchDataResult<Unit>> = loginDataFetcher(api, db)
    val accountSettings: TokenI.() -> Observable<FetchDataResult<Unit>> = accountSettingsFetcher(api, db)
    val activities: TokenI.() -> Observable<FetchDataResult<Unit>> = activitiesFetcher(api, db)
    val goals: TokenI.() -> Observable<FetchDataResult<Unit>> = goalsFetcher(api, db)
    /**
     * Its result is typed with a star rather than Unit. FetchDataRepo's output() casts each
     * fetcher's stream to the type its caller declares, so that cast is not checked when the fetch
     * runs.
     */
    val trackingServices: TokenI.() -> Observable<FetchDataResult<*>> = trackingServicesFetcher(api, db)
    val remoteAccounts: TokenI.() -> Observable<FetchDataResult<*>> = remoteAccountsFetcher(api, db)
    val remoteAccountContracts: RemoteAccountI.() -> Observable<FetchDataResult<*>> = remoteAccountContractsFetcher(api, db)
    val fullRemoteAccountContracts: RemoteAccountI.() -> Observable<FetchDataResult<Unit>> = fullRemoteAccountContractsFetcher(api, db)
    val classesParticipants: RemoteAccountI.() -> Observable<FetchDataResult<*>> = classesParticipantsFetcher(api, db)
    val referrals: RemoteAccountI.() -> Observable<FetchDataResult<*>> = referralsFetcher(api, db)
    /**
     * fetchClubs hands this only the company stream. Input reads the company id from it and builds
     * no account stream, so remoteAccountId is always a null value here.
     */
    val clubs: CompanyI.() -> Observable<FetchDataResult<Unit>> = clubsFetcher(api, db)
    val classesDetails: CompanyI.() -> Observable<FetchDataResult<Unit>> = classesDetailsFetcher(api, db)
    /**
     * fetchBookingsData passes both streams, so remoteAccountId comes from the account stream and
     * companyIdS from the company stream.
     */
    val classesBookings: CompanyI.() -> Observable<FetchDataResult<Unit>> = classesBookingsFetcher(api, db)
    val perfectScore: CompanyI.() -> Observable<FetchDataResult<Unit>> = perfectScoreFetcher(api, db)
    val products: CompanyI.() -> Observable<FetchDataResult<*>> = productsFetcher(api, db)
    /**
     * fetchPushNotifications merges its refresh stream into the trigger, so either one starts a
     * run once a token is present.
     */
    val pushNotifications: CompanyI.() -> Observable<FetchDataResult<*>> = pushNotificationsFetcher(api, db)
    val personalTrainings: CompanyI.() -> Observable<FetchDataResult<*>> = ptFetcher(api, db)

    /** The trainers with the clubs they work in and their skills. */
    val trainersData: CompanyI.() -> Observable<FetchDataResult<Unit>> = {
        Observable.zip(listOf(trainers(api, db)(this), trainersClubs(api, db)(this), trainersSkills(api, db)(this))) { results ->
            mapFetchResultToUnit(results)
        }
    }

    /**
     * What a login or a refresh reads: the login data, the goals and the tracking services they and the
     * timeline name, the dashboard's (companies, clubs, classes ...) and the selected membership's data.
     */
    val sessionData: CompanyI.() -> Observable<FetchDataResult<Unit>> = {
        Observable.zip(
            listOf(loginData(this), goals(this), trackingServices(this), dashboardFetcher(api, db)(this), membershipDataFetcher(api, db)(this))
        ) { results -> mapFetchResultToUnit(results) }
    }

    /**
     * Input builds classAndRelationIdS with ofType on the payload, so any payload item that is not
     * a ClassWithRelationIds is dropped and never reaches this request.
     */
    val classBooking: BookClassI.() -> Observable<FetchDataResult<ClassBookingInfo>> = bookClass(api)
    val classCancellation: CancelClassI.() -> Observable<FetchDataResult<ClassBookingInfo>> = cancelClassBooking(api)
    /**
     * bookPt in FetchDataRepo declares the result as FetchDataResult<Long>; that type rests on
     * output()'s unchecked cast of this star-typed stream.
     */
    val ptBooking: BookPtI.() -> Observable<FetchDataResult<*>> = bookPT(api)
    val ptCancellation: CancelPtI.() -> Observable<FetchDataResult<*>> = cancelPT(api)
}
