package com.talsatro.nortevan.data.repo

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.repo.fetchers.fetchWhoIsInClub
import com.talsatro.nortevan.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The [DataRepo] that runs [fetcher]'s fetchers: each function wraps the streams it is given in
 * the receiver its fetcher runs on, and gives back the fetcher's results and whether a request is
 * under way (from a trigger until its result).
 */
class FetchDataRepo(private val fetcher: NorteVanDataFetcher) : DataRepo {

    /** The receiver of every fetch: the streams as the app model gives them, read as the fetchers need them. */
    private class Input(
        token: Observable<*>,
        trigger: Observable<*>,
        account: Observable<*>? = null,
        company: Observable<*>? = null,
        payload: Observable<*>? = null,
    ) : CompanyI, BookClassI, CancelClassI, BookPtI, CancelPtI {
        /**
         * The token as this fetch has seen it so far. A trigger waits until it holds a token: a login's
         * trigger comes with the new token, which must reach the fetch's own token reads first.
         */
        override val tokenS: Observable<OptionalValue<String>> =
            token.map { OptionalValue(unwrap(it) as? String) }.replay(1).autoConnect(0)
        /**
         * Each trigger, told before the fetch runs on it: the loading flag reads the triggers here, as a
         * fetch can answer at once (a read that the API's throttle skips), before a later reader of
         * [triggerS] would see the trigger.
         */
        val askedS: PublishSubject<Unit> = PublishSubject.create()
        override val triggerS: Observable<Unit> =
            trigger.switchMap { tokenS.filter { it.isPresent() }.take(1).map { } }.doOnNext(askedS::onNext).share()
        override val remoteAccountId: Observable<OptionalValue<Long>> =
            account?.map { OptionalValue(remoteAccountIdOf(unwrap(it))) } ?: Observable.just(OptionalValue(null))
        override val companyIdS: Observable<OptionalValue<Long>> =
            (company ?: account)?.map { OptionalValue(companyIdOf(unwrap(it))) } ?: Observable.just(OptionalValue(null))

        @Suppress("UNCHECKED_CAST")
        private val payloadS: Observable<Any> = (payload ?: Observable.never<Any>()).map { unwrap(it) ?: Unit } as Observable<Any>
        override val classAndRelationIdS: Observable<ClassWithRelationIds> = payloadS.ofType(ClassWithRelationIds::class.java)
        override val bookingDataS: Observable<ClassBookingData> = payloadS.ofType(ClassBookingData::class.java)
        override val bookingParamS: Observable<BookTorreRexParams> = payloadS.ofType(BookTorreRexParams::class.java)
        override val cancelBookingParamS: Observable<CancelTorreRexParams> = payloadS.ofType(CancelTorreRexParams::class.java)

        private fun unwrap(value: Any?): Any? = if (value is OptionalValue<*>) value.value else value

        private fun remoteAccountIdOf(value: Any?): Long? = when (value) {
            is Number -> value.toLong()
            is DbRemoteAccount -> value.id
            else -> null
        }

        private fun companyIdOf(value: Any?): Long? = when (value) {
            is Number -> value.toLong()
            is DbCompany -> value.id
            is DbRemoteAccount -> value.companyId
            else -> null
        }
    }

    /** The results of [fetch] run on [input], shared by both streams, and whether a request is under way. */
    private class Output<I, R : Any>(input: Input, fetch: Observable<out R>) : FetchOutputI<I, R> {
        @Suppress("UNCHECKED_CAST")
        override val streamS: Observable<R> = (fetch as Observable<R>).share()
        override val isLoadingS: Observable<Boolean> =
            Observable.merge(input.askedS.map { true }, streamS.map { false }).startWith(false).distinctUntilChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <I, R : Any> output(input: Input, fetch: Input.() -> Observable<*>): FetchOutputI<I, R> =
        Output(input, input.fetch() as Observable<R>)

    override fun fetchAccountSettings(tokenS: Observable<*>, triggerS: Observable<*>): FetchOutputI<TokenI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS), fetcher.accountSettings)

    override fun fetchActivities(tokenS: Observable<*>, triggerS: Observable<*>): FetchOutputI<TokenI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS), fetcher.activities)

    override fun fetchGoalsData(tokenS: Observable<*>, triggerS: Observable<*>): FetchOutputI<TokenI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS), fetcher.goals)

    override fun fetchTrackingServices(tokenS: Observable<*>, triggerS: Observable<*>): FetchOutputI<TokenI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS), fetcher.trackingServices)

    /** The names of the members in the home club now, as the server lists them (not saved). */
    override fun fetchWhoIsInHomeClub(tokenS: Observable<*>, triggerS: Observable<*>): FetchOutputI<TokenI, FetchDataResult<List<String>>> =
        output(Input(tokenS, triggerS), fetchWhoIsInClub(fetcher.api))

    override fun fetchRemoteAccounts(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>> = output(Input(tokenS, triggerS, remoteAccountIdS), fetcher.sessionData)

    override fun fetchRemoteAccountsContracts(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS, remoteAccountIdS), fetcher.remoteAccountContracts)

    override fun fetchFullRemoteAccountsContracts(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS, remoteAccountIdS), fetcher.fullRemoteAccountContracts)

    override fun fetchClassesParticipants(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS, remoteAccountIdS), fetcher.classesParticipants)

    override fun fetchReferrals(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>> = output(Input(tokenS, triggerS, remoteAccountIdS), fetcher.referrals)

    /** [locationS] is not needed: the clubs are all fetched, and ordered by distance where they are shown. */
    override fun fetchClubs(
        tokenS: Observable<*>,
        locationS: Observable<*>,
        companyIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>> = output(Input(tokenS, triggerS, company = companyIdS), fetcher.clubs)

    /** [cacheS] is not needed: the rows are kept in the database. */
    override fun fetchClassesDetails(
        tokenS: Observable<*>,
        cacheS: Observable<*>,
        remoteAccountS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>> = output(Input(tokenS, triggerS, remoteAccountS), fetcher.classesDetails)

    override fun fetchBookingsData(
        tokenS: Observable<*>,
        companyS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS, remoteAccountIdS, companyS), fetcher.classesBookings)

    /** [cacheS] is not needed: the rows are kept in the database. */
    override fun fetchPerfectScore(
        tokenS: Observable<*>,
        cacheS: Observable<*>,
        remoteAccountS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>> = output(Input(tokenS, triggerS, remoteAccountS), fetcher.perfectScore)

    /** [accountIdS] is not needed: the server answers for the session's account. */
    override fun fetchProductsData(
        tokenS: Observable<*>,
        accountIdS: Observable<*>,
        remoteAccountS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>> = output(Input(tokenS, triggerS, remoteAccountS), fetcher.products)

    override fun fetchPushNotifications(
        tokenS: Observable<*>,
        refreshS: Observable<*>,
        companyS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>> =
        output(Input(tokenS, Observable.merge(refreshS, triggerS), company = companyS), fetcher.pushNotifications)

    override fun fetchPersonalTrainings(
        tokenS: Observable<*>,
        companyS: Observable<*>,
        remoteAccountS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>> =
        output(Input(tokenS, triggerS, remoteAccountS, companyS), fetcher.personalTrainings)

    /** [remoteAccountsS] is not needed: the server answers for the session's memberships. */
    override fun fetchTrainers(
        tokenS: Observable<*>,
        companyS: Observable<*>,
        remoteAccountsS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>> = output(Input(tokenS, triggerS, company = companyS), fetcher.trainersData)

    override fun bookClass(
        tokenS: Observable<*>,
        classAndRelationIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<BookClassI, FetchDataResult<ClassBookingInfo>> =
        output(Input(tokenS, triggerS, payload = classAndRelationIdS), fetcher.classBooking)

    override fun cancelClassBooking(
        tokenS: Observable<*>,
        bookingDataS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CancelClassI, FetchDataResult<ClassBookingInfo>> =
        output(Input(tokenS, triggerS, payload = bookingDataS), fetcher.classCancellation)

    override fun bookPt(
        tokenS: Observable<*>,
        bookingParamS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<BookPtI, FetchDataResult<Long>> = output(Input(tokenS, triggerS, payload = bookingParamS), fetcher.ptBooking)

    override fun cancelPtBooking(
        tokenS: Observable<*>,
        cancelBookingParamS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CancelPtI, FetchDataResult<Long>> =
        output(Input(tokenS, triggerS, payload = cancelBookingParamS), fetcher.ptCancellation)

    companion object {
        /** The server's list of who is in the member's home club now. */
        const val WHO_IS_IN_HOME_CLUB = "whoIsInHomeClub"
    }
}
