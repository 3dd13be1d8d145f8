package routing

import mode.RouteMode
import route.JsonNullMode

/** Reads the mode a route state is in. */
object EnabledRouteState {
    /** The mode [state] names, or RouteMode.NONE when it names none. */
    @JvmStatic
    fun resolve(state: JsonNullMode): RouteMode = state.mode ?: RouteMode.NONE
}
