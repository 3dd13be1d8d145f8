package app.util

/** A title and its subtitle, as a dashboard cell shows them. */
data class ValuePair<out A, out B>(val first: A, val second: B)
