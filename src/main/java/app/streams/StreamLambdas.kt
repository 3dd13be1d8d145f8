package app.streams

import output.StreamFunctionAdapter

/** The navigation model's stream lambdas (AppStateStreams' StreamLambda cases) are ScreenRouter's ids. */
typealias StreamLambda = app.availability.ScreenRouter

/** Adapts the navigation model's lambdas to RxJava's function interfaces. */
class LambdaAdapter(target: Any, caseIndex: Int) : StreamFunctionAdapter(target, caseIndex)
