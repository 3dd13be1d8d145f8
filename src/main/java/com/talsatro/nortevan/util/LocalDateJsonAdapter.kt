/*
 * Moshi adapter that converts a LocalDate to and from its ISO text form, yyyy-MM-dd. Non-string
 * JSON reads as null, and null writes as null.
 */
package com.talsatro.nortevan.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.time.LocalDate

object LocalDateJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): LocalDate? {
        return (reader.readJsonValue() as? String)?.let { LocalDate.parse(it) }
    }

    @ToJson
    fun toJson(value: LocalDate?): String? {
        return value?.let { it.toString() }
    }
}
