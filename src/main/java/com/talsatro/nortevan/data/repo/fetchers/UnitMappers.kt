/*
 * Turns the results of a fetcher's calls into one outcome. Null results are dropped before the
 * rest go to mapFetchResultToUnit. firstFailure and extractRemoteAccounts work on Kotlin Result
 * lists instead: both take the first failure in list order and turn it into a Failure the same
 * way. The two PT mappers keep only the booking id from the server's response.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.data.BookTorreRexResponse
import com.talsatro.nortevan.data.CancelTorreRexResponse
import com.talsatro.nortevan.data.repo.getCode
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import g5.BookingState2
import g5.BookingWithId

/*
 * The combiners of the fetchers' zipped results, one per fetcher: the results of all the calls
 * a fetcher makes become one FetchDataResult<Unit>, a Failure when any call failed (see
 * mapFetchResultToUnit).
 */

private fun toUnit(results: Array<out Any?>): FetchDataResult<Unit> =
    mapFetchResultToUnit(results.filterNotNull().toTypedArray())

/**
 * Each of the mappers below does the same thing: it gathers its arguments into an array and hands
 * it to toUnit. For example, mapClubsToUnit(a, null, b) combines only a and b.
 */
fun mapClassDetailsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapClassesBookingsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapClassesToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapClassesListToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapClassesRatingsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapClubsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapCompanyDataToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapDashboardToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapDigitalMembershipCardToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapFullRemoteAccountContractsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapGoalsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapLoginDataToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapMembershipDataToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapNoMembershipDataToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapPerfectScoreToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapPTFetchResultsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapProductsFetchResultsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapPushNotificationsResultToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapReferralsFetchResultsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapRemoteAccountsResultToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapTrackingServicesFetchResultsToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)
fun mapTrainersToUnit(vararg results: Any?): FetchDataResult<Unit> = toUnit(results)

/** The first failed call of [results] as a Failure, else Success. */
fun firstFailure(results: List<Result<Any>>): FetchDataResult<Unit> {
    // This is the exception of the first failed Result in list order, so [ok, fail(e1), fail(e2)]
    // gives e1. When no call failed, including for an empty list, the function returns Success
    // straight away.
    val error = results.firstNotNullOfOrNull { it.exceptionOrNull() }
        ?: return com.talsatro.nortevan.appresult.FetchDataResult.Success(Unit)
    // The code comes from getCode on the error, and the last flag is always true here.
    return com.talsatro.nortevan.appresult.FetchDataResult.Failure(error.message, error, error.getCode(), true)
}

/** The values of the remote accounts calls, or the first failure among them. */
fun extractRemoteAccounts(results: List<Result<Any>>): FetchDataResult<List<Any>> {
    // The same first-failure scan as firstFailure, so both functions report the same error for the
    // same list.
    val error = results.firstNotNullOfOrNull { it.exceptionOrNull() }
    // getOrThrow cannot throw here because no Result failed. The values keep the order of the
    // calls, and an empty list gives Success of an empty list.
    return if (error == null) com.talsatro.nortevan.appresult.FetchDataResult.Success(results.map { it.getOrThrow() })
    else com.talsatro.nortevan.appresult.FetchDataResult.Failure(error.message, error, error.getCode(), true)
}

/** A booked personal training: its booking id. */
fun bookPTResult(response: BookTorreRexResponse): BookingState2 = BookingWithId(response.torreRexBookingId)

/** A cancelled personal training: its booking id. */
fun cancelPTResult(response: CancelTorreRexResponse): BookingState2 = BookingWithId(response.torreRexBookingId)
