package service

/** A service and its [details]. */
class ServiceInfo(val details: ServiceDetails)

/** What is known of a service: its route state, null while it has none. */
class ServiceDetails(val routeState: route.ContractsRouteState?)
