package functions

/**
 * A provider with no argument: the merged lambdas with an int selector (AppProvider, ConstantProvider,
 * ScreenProvider, ViewLookup) implement it from Java, and Kotlin calls them as `() -> Any?`.
 */
interface Provider2 : () -> Any?
