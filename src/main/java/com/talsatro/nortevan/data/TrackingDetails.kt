package com.talsatro.nortevan.data

/** A timeline activity with its measured values. */
data class TimelineActivityWithStats(
    val activity: TimelineActivityDetails,
    val stats: List<DbTimelineActivityStat>,
)

/**
 * A tracking service with the configurations of its activities; [trackingService] is null while
 * the service row is missing.
 */
data class TrackingServiceWithConfigurations(
    val trackingService: TrackingService?,
    val activitiesConfigurations: List<ActivityConfiguration>,
)
