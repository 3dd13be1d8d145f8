package app.profile.filter

import com.talsatro.nortevan.data.ActivityType

/** The activities filter screen's state: its rows. */
typealias ActivitiesFilterState = FilterItemsState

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
