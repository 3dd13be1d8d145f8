@file:JvmName("ActivitiesKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The timeline activity table fetches under the names GroupOneFetchFunction (cases 4-5) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [timelineActivities] run on [input]. */
fun fetchActivities(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = timelineActivities(api, db)(input)

/** [timelineActivitiesStats] run on [input]. */
fun fetchActivityHistory(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = timelineActivitiesStats(api, db)(input)
