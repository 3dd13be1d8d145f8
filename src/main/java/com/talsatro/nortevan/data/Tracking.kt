package com.talsatro.nortevan.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/** How the app connects to a tracking service; stored in the service's auth columns. */
data class TrackingServiceConnectionDetails(
    val authMethod: String,
    val authUrl: String,
    val redirectUrl: String,
)

/** An activity tracking service; [connectionDetails] is null for a service with no auth data. */
@Entity
data class DbTrackingService(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val type: String,
    val description: String,
    val color: String,
    val iconUrl: String,
    val logoUrl: String,
    @Embedded val connectionDetails: TrackingServiceConnectionDetails?,
)

/** The member's connection to a tracking service. */
@Entity
data class DbTrackingServiceConnection(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val trackingServiceId: Long,
    val isConnected: Boolean,
)

/** A kind of activity that a tracking service reports. */
@Entity
data class DbTrackingServiceActivity(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val activityType: DbGoalActivityType,
    val trackingServiceId: Long,
)

/** Whether the member has turned on the import of one tracking service activity. */
@Entity
data class DbActivityConfiguration(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val trackingServiceActivityId: Long,
    val isTurnedOn: Boolean,
)

/**
 * A tracking service with the member's connection; a service with no connection row has
 * isConnected false and connectionId 0.
 */
data class TrackingService(
    val id: Long,
    val type: String,
    val description: String,
    val authMethod: String?,
    val authUrl: String?,
    val redirectUrl: String?,
    val color: String,
    val iconUrl: String,
    val logoUrl: String,
    val isConnected: Boolean,
    val connectionId: Long,
)

/**
 * A configuration with its activity; [id] is the DbTrackingServiceActivity's id. [count] is the
 * number of activities the service tracked for it, as a TrackingEvent last reported (0 before).
 */
data class ActivityConfiguration(
    val id: Long,
    val trackingServiceId: Long,
    val type: DbGoalActivityType,
    val isTurnedOn: Boolean,
    val count: Int = 0,
)

/** An activity imported from a tracking service. */
@Entity
data class DbTimelineActivity(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val activityType: String,
    val trackingServiceId: Long,
    val startDate: String,
)

/** One measured value of a timeline activity, as text with its [valueType]. */
@Entity
data class DbTimelineActivityStat(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val activityId: Long,
    val type: String,
    val value: String,
    val valueType: String,
)

/** A timeline activity with the type, logo and colour of its tracking service. */
data class TimelineActivityDetails(
    val id: Long,
    val activityType: String,
    val serviceType: String,
    val serviceLogoUrl: String,
    val serviceColor: String,
    val startDate: String,
)
