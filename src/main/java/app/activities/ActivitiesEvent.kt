package app.activities

/** The activities list's user events. */
sealed class ActivitiesEvent

/** Pull-to-refresh of the activities list. */
object RefreshActivities : ActivitiesEvent()

/** The activity [activityId] was tapped. */
data class ActivitySelected(val activityId: Long) : ActivitiesEvent()

/** The filter action was tapped. */
object OpenActivitiesFilter : ActivitiesEvent()
