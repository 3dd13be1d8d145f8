package app.navigation

/** A [FunctionWrapper] built with its kind first, as some call sites give it. */
fun FunctionWrapper(kind: Int, function: Function<*>): FunctionWrapper = FunctionWrapper(function, kind)
