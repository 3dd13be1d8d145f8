/*
 * Moshi adapter that reads a zoned date-time string into an Instant. A JSON value that is not a
 * string reads as null.
 */
package com.talsatro.nortevan.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import java.time.Instant
import java.time.ZonedDateTime

object InstantJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Instant? {
        return (reader.readJsonValue() as? String)?.let {
            ZonedDateTime.parse(it).toInstant()
        }
    }
}
