package app.timeline

/**
 * An event of the activities filter: the screen opened ([Initial]), or a choice of the filter
 * (declared with the flows that handle it).
 */
sealed class FilterEvent

/** The activities screen opened with the filter unchanged. */
object Initial : FilterEvent()

/** The filter asked for the activities to be chosen again. */
object SelectActivitiesFilter : FilterEvent()

/** The filter's choice was saved. */
object SaveActivitiesFilter : FilterEvent()
