package app.timeline

import app.activities.ActivityType
import java.time.LocalDate
import java.time.LocalDateTime

/** One measured value of an activity: its [type] ("Steps", "Distance" ...) and the value as sent. */
data class ActivityStatModel(val type: String, val value: String) : ActivityType {
    override val name: String get() = type
}

/** A stat row of the activity details. */
typealias ActivityStat = ActivityStatModel

/**
 * A timeline activity as the details screen shows it: its type, the tracking service's name,
 * logo and colour, when it started and its stats.
 */
data class ActivityModel(
    val id: Long,
    val type: com.talsatro.nortevan.data.ActivityType,
    val serviceType: String,
    val logoUrl: String,
    val color: String,
    val startTime: LocalDateTime,
    val stats: List<ActivityStat>
) {
    val date: LocalDate get() = startTime.toLocalDate()

    /** The name the activity is listed under: the tracking service that recorded it. */
    fun title(): String = serviceType
}
