/*
 * Two fixed UTC instants, parsed once when the file loads.
 */
package app.navigation

import java.time.Instant

@JvmField
val farFuture: Instant = Instant.parse("3000-01-01T00:00:00Z")

@JvmField
val cutoff: Instant = Instant.parse("2021-01-01T00:00:00Z")
