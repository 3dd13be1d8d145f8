package app.tiles

/** The goal gauge tile was tapped. */
object GoalGaugeClickedEvent

/** The goal gauge tile's action button was tapped. */
object GoalGaugeActionClickedEvent

/** The upcoming classes tile was tapped. */
object UpcomingClassesClickedEvent

/** The upcoming personal training tile was tapped. */
object UpcomingPtClickedEvent

/** The upcoming personal training tile's action button was tapped. */
object UpcomingPtActionClickedEvent
