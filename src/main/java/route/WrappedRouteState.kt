package route

import service.ServiceInfo

/** A route state that takes the route of another service, [inner]. */
class WrappedRouteState(val inner: ServiceInfo) : ContractsRouteState
