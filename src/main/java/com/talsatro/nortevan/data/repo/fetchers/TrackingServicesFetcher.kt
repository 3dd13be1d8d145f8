/*
 * Loads tracking service data, covering services, connections, activities and activity
 * configurations, for a token holder as one fetch state.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.fetchers.utils.activitiesConfigurations
import com.talsatro.nortevan.data.repo.fetchers.utils.trackingServices
import com.talsatro.nortevan.data.repo.fetchers.utils.trackingServicesActivities
import com.talsatro.nortevan.data.repo.fetchers.utils.trackingServicesConnections
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import g5.BookingState2
import pg.Observable

/**
 * Four sources are zipped under a TokenI receiver; a combined state is emitted only after all four
 * have emitted, then mapFetchResultToUnit folds the list in the order given.
 */
fun trackingServicesFetcher(api: NorteVanApi, db: INewNorteVanDb): TokenI.() -> Observable<BookingState2> = {
    Observable.zip(
            listOf(
                    activitiesConfigurations(api, db)(this),
                    trackingServices(api, db)(this),
                    trackingServicesActivities(api, db)(this),
                    trackingServicesConnections(api, db)(this)
            )
    ) { list -> mapFetchResultToUnit(list) }
}
