package app.navigation

/** This number followed by [suffix]; see [formatIntWithSuffix]. */
fun Int.formatIntWithSuffix(suffix: String): String = formatIntWithSuffix(this, suffix)
