package com.talsatro.nortevan.entitiesendpoint.responses

/** An activity kind that a connected tracking service reports, as the server lists it. */
data class TrackingServiceActivityGoApiDto(
    val activityType: ActivityType,
) {
    /** The wire names are the entry names. */
    enum class ActivityType {
        running,
        cycling,
        clubVisit,
        classVisit,
        swimming,
        dailyActivity,
    }
}
