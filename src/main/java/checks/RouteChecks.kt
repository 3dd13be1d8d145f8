package checks

import route.ContractsRouteState
import route.JsonNullMode

/** Checks of route states. */
object RouteChecks {
    /** True for a state that names its own mode (a route.JsonNullMode); a wrapped state is not. */
    @JvmStatic
    fun isSupported(state: ContractsRouteState): Boolean = state is JsonNullMode
}
