package route

/** The route state of a service (service.ServiceDetails.routeState). */
interface ContractsRouteState
