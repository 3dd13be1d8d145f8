package app.loading

/** Something loaded: its [value]. */
data class Loaded<out T>(val value: T)

/** An entity loaded from the store; [value] is null when there is none. */
data class LoadEntityResult(val value: Any?)
