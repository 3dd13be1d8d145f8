package app.rating

/** What the rate-classes screen shows: the classes to rate, and whether they are reloading. */
typealias ContractsRouteState = ratings.RatingsState

/** True while the classes to rate are reloading. */
val ratings.RatingsState.loading: Boolean get() = isRefreshing
