package app.navigation

import java.time.Instant

/** The fixed instants of DateBounds.kt, under the names some restored files read. */
object DateBounds {
    /** The [cutoff] instant. */
    val threshold: Instant
        get() = cutoff
}
