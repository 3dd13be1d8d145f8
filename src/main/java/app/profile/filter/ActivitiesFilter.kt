package app.profile.filter

import com.talsatro.nortevan.data.ActivityType

/** The activities filter's request: the activity type values to show, or null for all of them (the app's event of that choice). */
typealias EventParams = com.talsatro.nortevan.appmodel.AppEvent.User.Activities.SelectActivityTypes

/** Any event of the activities filter entry; it only opens the filter. */
interface ActivitiesFilterEvent

/** One row of the activities filter: the activity [type], with [id] from its ordinal. */
data class FilterItem(val id: Long, val type: ActivityType, val isSelected: Boolean)

/** The rows of the activities filter. */
data class FilterItemsState(val items: List<FilterItem>)
