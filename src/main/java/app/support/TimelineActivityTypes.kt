package app.support

import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.TimelineActivityDetails

/**
 * The type of the activity, looked up by the value the server sent ("Running", "Cycling" ...).
 * The timeline only holds supported types; any other value throws NoSuchElementException.
 */
fun TimelineActivityDetails.activityType(): ActivityType =
    ActivityType.entries.first { it.value == activityType }
