// Readable name the sources import as common.parseInstant: reads an ISO-8601 date-time with an offset or
// a zone (as RoomConverters.instantToString writes it, e.g. 2024-05-01T10:00+02:00) as an Instant.
package common

import java.time.Instant
import java.time.ZonedDateTime

fun parseInstant(value: String): Instant = ZonedDateTime.parse(value).toInstant()
