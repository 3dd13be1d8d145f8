package app.timeline

/**
 * An event of the activities filter: the screen opened ([Initial]), or a choice of the filter
 * (declared with the flows that handle it).
 */
abstract class FilterEvent

/** The activities screen opened with the filter unchanged. */
object Initial : FilterEvent()
