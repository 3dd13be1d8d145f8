package support

import route.WrappedRouteState
import service.ServiceInfo

/** Reads wrapped states. */
object Wrappers {
    /** The service whose route [state] takes: one wrapping level off. */
    @JvmStatic
    fun unwrap(state: WrappedRouteState): ServiceInfo = state.inner
}
