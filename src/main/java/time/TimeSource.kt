package time

/** Gives the current time in milliseconds. */
fun interface TimeSource {
    fun now(): Long
}
