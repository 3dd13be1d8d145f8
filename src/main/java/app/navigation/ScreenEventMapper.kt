package app.navigation

/**
 * Turns the screens' events into navigation actions: the screens' mapping references are bound to
 * it, and each picks the action for its event.
 */
object ScreenEventMapper {
    /**
     * An event that wraps another (a cancel toggle, a sheet link) goes on as it is: the callers
     * show no mapping of their own for it.
     */
    fun toNavigation(event: Any?): Any? = event
}
