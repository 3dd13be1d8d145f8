package app.timeline

/** Emitted once the timeline's step has run: the step's own value is not needed downstream. */
object TimelineSignal

/** The layout and the view holder factory of one timeline row, as the timeline screen hands them out. */
typealias TimelineResult = Pair<*, *>
