package app.support

import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.TimelineActivityDetails

/** The type of the activity: [activityType] under the name the timeline mappers use. */
fun TimelineActivityDetails.toActivityType(): ActivityType = activityType()
