/*
 * Maps an activity type's name to a string resource and resolves it. Any name outside the five
 * listed gives null, and no context is touched. Otherwise the string comes from the localized
 * context when one is set, or from the application context after the dependency check.
 */
package app.support

import app.activities.ActivityType
import app.common.LocalizedContext
import app.di.Dependencies
import com.nortevan.perfectgymgo2.babelgroup.R

fun getActivityTypeLabel(activityType: ActivityType): String? = when (activityType.name) {
    "Duration" -> R.string.android_activities_details_duration_type
    "Calories" -> R.string.android_activities_details_calories_type
    "Steps" -> R.string.android_activities_details_steps_type
    "Distance" -> R.string.glossary_distance
    "ClubName" -> R.string.android_activities_details_club_name_type
    else -> null // no string resource connected to type
}?.let { label ->
    Dependencies.checkInitialized()
    val arguments = arrayOf<Any>()
    val context = LocalizedContext.context ?: Dependencies.provideApplication.context
    context.getString(label, *arguments)
}
