package f7

/** A screen was opened; routed to choosing that screen. */
object ScreenOpenEvent
