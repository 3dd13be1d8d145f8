package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbActivityConfiguration
import com.talsatro.nortevan.data.DbGoal
import com.talsatro.nortevan.data.DbGoalProgress
import com.talsatro.nortevan.data.DbTimelineActivity
import com.talsatro.nortevan.data.DbTimelineActivityStat
import com.talsatro.nortevan.data.DbTrackingService
import com.talsatro.nortevan.data.DbTrackingServiceActivity
import com.talsatro.nortevan.data.DbTrackingServiceConnection
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The table fetches of goals, activities and tracking services. Each is built from api and db and then run on a fetcher's receiver;
// the extension forms are the same fetches.

/** Reads the member's goals (goals) and keeps them. */
fun goals(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "goals", DbGoal::class) { dbGoalDao().run { insertAll(it); clearDeleted() } }

@JvmName("goalsOf")
fun NorteVanApi.goals(db: INewNorteVanDb): TableFetch = goals(this, db)

/** Reads the progress of the member's goals (goalsProgress) and keeps them. */
fun goalsProgress(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "goalsProgress", DbGoalProgress::class) { dbGoalProgressDao().run { insertAll(it); clearDeleted() } }

@JvmName("goalsProgressOf")
fun NorteVanApi.goalsProgress(db: INewNorteVanDb): TableFetch = goalsProgress(this, db)

/** Reads the activities of the member's timeline (timelineActivities) and keeps them. */
fun timelineActivities(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "timelineActivities", DbTimelineActivity::class) { dbTimelineActivityDao().run { insertAll(it); clearDeleted() } }

@JvmName("timelineActivitiesOf")
fun NorteVanApi.timelineActivities(db: INewNorteVanDb): TableFetch = timelineActivities(this, db)

/** Reads the figures of the timeline activities (timelineActivitiesStats) and keeps them. */
fun timelineActivitiesStats(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "timelineActivitiesStats", DbTimelineActivityStat::class) { dbTimelineActivityStatDao().run { insertAll(it); clearDeleted() } }

@JvmName("timelineActivitiesStatsOf")
fun NorteVanApi.timelineActivitiesStats(db: INewNorteVanDb): TableFetch = timelineActivitiesStats(this, db)

/** Reads the tracking services the member can connect (trackingServices) and keeps them. */
fun trackingServices(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "trackingServices", DbTrackingService::class) { dbTrackingServiceDao().run { insertAll(it); clearDeleted() } }

@JvmName("trackingServicesOf")
fun NorteVanApi.trackingServices(db: INewNorteVanDb): TableFetch = trackingServices(this, db)

/** Reads the kinds of activity each tracking service sends (trackingServicesActivities) and keeps them. */
fun trackingServicesActivities(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "trackingServicesActivities", DbTrackingServiceActivity::class) { dbTrackingServiceActivityDao().run { insertAll(it); clearDeleted() } }

@JvmName("trackingServicesActivitiesOf")
fun NorteVanApi.trackingServicesActivities(db: INewNorteVanDb): TableFetch = trackingServicesActivities(this, db)

/** Reads the member's connections to tracking services (trackingServicesConnections) and keeps them. */
fun trackingServicesConnections(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "trackingServicesConnections", DbTrackingServiceConnection::class) { dbTrackingServiceConnectionDao().run { insertAll(it); clearDeleted() } }

@JvmName("trackingServicesConnectionsOf")
fun NorteVanApi.trackingServicesConnections(db: INewNorteVanDb): TableFetch = trackingServicesConnections(this, db)

/** Reads which kinds of activity the member takes from the tracking services (activitiesConfigurations) and keeps them. */
fun activitiesConfigurations(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "activitiesConfigurations", DbActivityConfiguration::class) { dbActivityConfigurationDao().run { insertAll(it); clearDeleted() } }

@JvmName("activitiesConfigurationsOf")
fun NorteVanApi.activitiesConfigurations(db: INewNorteVanDb): TableFetch = activitiesConfigurations(this, db)
