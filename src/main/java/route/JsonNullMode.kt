package route

import mode.RouteMode

/** A route state that names its [mode]; a mode left out (null) stands for RouteMode.NONE. */
class JsonNullMode(val mode: RouteMode?) : ContractsRouteState
