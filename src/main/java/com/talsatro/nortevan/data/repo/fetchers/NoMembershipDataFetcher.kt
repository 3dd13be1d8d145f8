/*
 * Builds, from a token, one Observable that zips fifteen fetch helpers and reduces their array of
 * results to a single FetchDataResult carrying only the remote accounts list. A local mapper
 * checks every result, and any failure becomes one failure built from the first failing source.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.nortevan.data.repo.fetchers.utils.activitiesConfigurations
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTags
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypeTags
import com.talsatro.nortevan.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.nortevan.data.repo.fetchers.utils.clubs
import com.talsatro.nortevan.data.repo.fetchers.utils.companies
import com.talsatro.nortevan.data.repo.fetchers.utils.goals
import com.talsatro.nortevan.data.repo.fetchers.utils.goalsProgress
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.nortevan.data.repo.fetchers.utils.timelineActivities
import com.talsatro.nortevan.data.repo.fetchers.utils.timelineActivitiesStats
import com.talsatro.nortevan.data.repo.fetchers.utils.trackingServices
import com.talsatro.nortevan.data.repo.fetchers.utils.trackingServicesActivities
import com.talsatro.nortevan.data.repo.fetchers.utils.trackingServicesConnections
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Reports the first failure with its last value cleared
private val defaultNoMembershipErrorMapping: (List<FetchDataResult.Failure<*>>) -> FetchDataResult.Failure<Nothing> =
    { failures ->
        val failure = failures[0]
        FetchDataResult.Failure(
            failure.component1(),
            failure.component2(),
            failure.component3(),
            failure.component4()
        )
    }

/**
 * errorMapping runs only when at least one failure was found, so the default mapping's failures[0]
 * never sees an empty list.
 */
private fun <T> mapFetchNoMembershipResult(
    results: Array<Any?>,
    errorMapping: (List<FetchDataResult.Failure<*>>) -> FetchDataResult<T> = defaultNoMembershipErrorMapping,
    successMapping: (List<Any?>) -> T
): FetchDataResult<T> {
    val failures = results.filterIsInstance<FetchDataResult.Failure<*>>()
    if (failures.isEmpty()) {
        // Every element is cast to Success here, and one that is neither Success nor Failure would
        // throw ClassCastException. The data list keeps the source order, which lets the success
        // mapper pick a result by index.
        return FetchDataResult.Success(successMapping(results.map { (it as FetchDataResult.Success<*>).data }))
    }
    // Failures keep array order, and the default mapping uses only the first. For example, if
    // clubs (index 5) and goals (index 7) both fail, the result is built from the clubs failure.
    return errorMapping(failures)
}

/**
 * The success mapper reads position 9. Inserting or removing a source before remoteAccounts shifts
 * that index, and the cast would then land on the wrong result.
 */
fun noMembershipFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
) = fun TokenI.() =
    // Combines the fetches into one result
    io.reactivex.Observable.zip(
        listOf(
            accountFamilyMembers(api, db)(this),
            activitiesConfigurations(api, db)(this),
            classesTags(api, db)(this),
            classesTypesRatingSummaries(api, db)(this),
            classesTypeTags(api, db)(this),
            clubs(api, db)(this),
            companies(api, db)(this),
            goals(api, db)(this),
            goalsProgress(api, db)(this),
            remoteAccounts(api, db)(this),
            timelineActivities(api, db)(this),
            timelineActivitiesStats(api, db)(this),
            trackingServices(api, db)(this),
            trackingServicesActivities(api, db)(this),
            trackingServicesConnections(api, db)(this)
        ),
        { list ->
            // index 9 is the remoteAccounts result
            mapFetchNoMembershipResult(list) { data -> data[9] as List<DbRemoteAccount> }
        },
    )
