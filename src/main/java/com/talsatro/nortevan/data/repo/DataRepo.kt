package com.talsatro.nortevan.data.repo

import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassBookingInfo
import io.reactivex.Observable

/**
 * The app's way to its server data: each function wires one kind of fetch to the streams it
 * needs and gives back its [FetchOutputI]. Each item of a trigger stream starts a request, run
 * with the latest value of the other streams; the fetched rows go to the database, from which the
 * screens read them, and the output's stream tells how each request went. Nothing is requested
 * before a trigger.
 *
 * The streams are taken as they come from the app model: the session token as an optional
 * string, a remote account id as an optional Long (app.navigation.OptionalValue), the selected
 * company as the app model carries it.
 */
interface DataRepo {

    // Needing only the session (TokenI)

    /** The account's settings, consents and family members. */
    fun fetchAccountSettings(
        tokenS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<TokenI, FetchDataResult<Unit>>

    /** The timeline activities and their stats. */
    fun fetchActivities(
        tokenS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<TokenI, FetchDataResult<Unit>>

    /** The goals and their progress. */
    fun fetchGoalsData(
        tokenS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<TokenI, FetchDataResult<Unit>>

    /** The connected tracking services, their activities and configurations. */
    fun fetchTrackingServices(
        tokenS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<TokenI, FetchDataResult<Unit>>

    /** Who is in the home club now: the result's value is the list shown (strings), not saved. */
    fun fetchWhoIsInHomeClub(
        tokenS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<TokenI, FetchDataResult<List<String>>>

    // For the chosen membership (RemoteAccountI); remoteAccountIdS carries OptionalValue<Long>

    /** The member's remote accounts (memberships). */
    fun fetchRemoteAccounts(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>>

    /** The contracts of the remote account. */
    fun fetchRemoteAccountsContracts(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>>

    /** The contracts of the remote account with their charges and payment plans. */
    fun fetchFullRemoteAccountsContracts(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>>

    /** The participants of the classes the remote account booked. */
    fun fetchClassesParticipants(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>>

    /** The referral rules and prizes. */
    fun fetchReferrals(
        tokenS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<RemoteAccountI, FetchDataResult<Unit>>

    // For the company of the chosen membership (CompanyI)

    /** The clubs with their photos, contacts, opening hours and the member's favourites. */
    fun fetchClubs(
        tokenS: Observable<*>,
        locationS: Observable<*>,
        companyIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>>

    /** The classes with their types, bookings and participants; cacheS is what the app model keeps of them. */
    fun fetchClassesDetails(
        tokenS: Observable<*>,
        cacheS: Observable<*>,
        remoteAccountS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>>

    /** The class bookings of the membership, fetched again after each booking or cancellation. */
    fun fetchBookingsData(
        tokenS: Observable<*>,
        companyS: Observable<*>,
        remoteAccountIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>>

    /** The perfect score and its levels; cacheS is what the app model keeps of them. */
    fun fetchPerfectScore(
        tokenS: Observable<*>,
        cacheS: Observable<*>,
        remoteAccountS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>>

    /** The products, their categories, clubs and payment plans, and the member's products. */
    fun fetchProductsData(
        tokenS: Observable<*>,
        accountIdS: Observable<*>,
        remoteAccountS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>>

    /** The push notifications; either trigger starts a request. */
    fun fetchPushNotifications(
        tokenS: Observable<*>,
        refreshS: Observable<*>,
        companyS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>>

    /** The personal trainings booked and their types. */
    fun fetchPersonalTrainings(
        tokenS: Observable<*>,
        companyS: Observable<*>,
        remoteAccountS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>>

    /** The trainers with their clubs and skills. */
    fun fetchTrainers(
        tokenS: Observable<*>,
        companyS: Observable<*>,
        remoteAccountsS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CompanyI, FetchDataResult<Unit>>

    // Bookings: each trigger sends one request with the latest payload

    /** Books the class of the latest [ClassWithRelationIds]; the result tells the booking made. */
    fun bookClass(
        tokenS: Observable<*>,
        classAndRelationIdS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<BookClassI, FetchDataResult<ClassBookingInfo>>

    /** Cancels the booking of the latest [ClassBookingData]; the result is an inactive booking. */
    fun cancelClassBooking(
        tokenS: Observable<*>,
        bookingDataS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CancelClassI, FetchDataResult<ClassBookingInfo>>

    /** Books a personal training with the latest parameters; the result carries the booking's id. */
    fun bookPt(
        tokenS: Observable<*>,
        bookingParamS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<BookPtI, FetchDataResult<Long>>

    /** Cancels a personal training booking; the result carries the booking's id. */
    fun cancelPtBooking(
        tokenS: Observable<*>,
        cancelBookingParamS: Observable<*>,
        triggerS: Observable<*>,
    ): FetchOutputI<CancelPtI, FetchDataResult<Long>>
}
