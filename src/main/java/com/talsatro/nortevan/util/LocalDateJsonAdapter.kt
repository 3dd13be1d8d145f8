package com.talsatro.nortevan.util

import jsonkit.FromJson
import jsonkit.JsonReader
import jsonkit.ToJson
import java.time.LocalDate

object LocalDateJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): LocalDate? {
        // Non-string values give null; strings must be ISO yyyy-MM-dd, so a value written by
        // toJson reads back.
        return (reader.readJsonValue() as? String)?.let { LocalDate.parse(it) }
    }

    @ToJson
    fun toJson(value: LocalDate?): String? {
        return value?.let { it.toString() }
    }
}
