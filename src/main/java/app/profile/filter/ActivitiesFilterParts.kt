package app.profile.filter

import com.talsatro.nortevan.data.ActivityType

/** The activities filter screen's state: the chosen types, which give its rows. */
typealias ActivitiesFilterState = EventParams

/** The rows of the filter: the timeline's activity types, each chosen when every type is shown or it is among the chosen. */
val EventParams.activities: List<FilterItem>
    get() = ActivityType.entries.filter { it != ActivityType.CALORIES && it != ActivityType.STEPS }
        .map { FilterItem(it.ordinal.toLong(), it, activityTypes == null || it.value in activityTypes.orEmpty()) }

/** The rows of the filter, in list order. */
val FilterItemsState.activities: List<FilterItem>
    get() = items

/** Whether the row's activity type is chosen. */
val FilterItem.checked: Boolean
    get() = isSelected

/** The row's activity type. */
val FilterItem.value: ActivityType
    get() = type

/** The filter's request from the save button: the values of the checked activity types. */
fun ActivitiesParams(selectedActivities: List<String>): EventParams = EventParams(selectedActivities)
