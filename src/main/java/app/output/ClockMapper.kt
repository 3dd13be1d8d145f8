/*
 * Function object that maps a Long to an Instant by reading the injected Clock. Every caseIndex
 * branch returns clock.instant().
 */
package app.output

import java.time.Clock
import java.time.Instant

class ClockMapper(val clock: Clock, val caseIndex: Int)  : (Long) -> Instant {

    override operator fun invoke(p1: Long): Instant {
        return when (caseIndex) {
            0 -> clock.instant()
            1 -> clock.instant()
            2 -> clock.instant()
            3 -> clock.instant()
            else -> clock.instant()
        }
    }
}
