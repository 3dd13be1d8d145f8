@file:JvmName("TrackingServicesKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The tracking service table fetches under the names GroupTwoFetchFunction (cases 21-24) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [trackingServices] run on [input]. */
fun fetchTrackingServices(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = trackingServices(api, db)(input)

/** [trackingServicesConnections] run on [input]. */
fun fetchTrackingConnections(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = trackingServicesConnections(api, db)(input)

/** [activitiesConfigurations] run on [input]. */
fun fetchTrackingSettings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = activitiesConfigurations(api, db)(input)

/** [trackingServicesActivities] run on [input]. */
fun fetchTrackingData(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = trackingServicesActivities(api, db)(input)
