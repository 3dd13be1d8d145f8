package app.navigation.mapping

import io.reactivex.Observable

/** The navigation model's lambdas (AppStateStreams' NavigationLambda cases) are EventRouter's kinds. */
typealias NavigationLambda = EventRouter

/**
 * What the navigation model gives the app state: [navigationS] the navigation commands, and
 * [isAnyInProgressS] whether any in-progress flag is set.
 */
class JsonNullMode(
    val navigationS: Observable<Any>,
    val isAnyInProgressS: Observable<Boolean>,
)
