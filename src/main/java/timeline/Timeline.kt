package timeline

import config.TimelineConfig
import input.TimelineInput

/** A timeline over [input], laid out by [config]; either may be missing. */
class Timeline(
    @JvmField val input: TimelineInput?,
    @JvmField val config: TimelineConfig?,
)
