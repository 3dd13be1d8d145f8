/*
 * Moshi adapter that converts NorsaLiaType to and from its upper-cased enum name. Null maps to
 * null in both directions.
 */
package com.talsatro.nortevan.util

import com.talsatro.nortevan.data.NorsaLiaType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

object NorsaLiaTypeJsonAdapter {
    @FromJson
    fun fromJson(value: String?): NorsaLiaType? {
        return value?.let {
            // Locale.US keeps the upper-casing free of locale-specific letter rules. An unknown
            // name makes valueOf throw.
            NorsaLiaType.valueOf(it.uppercase(Locale.US))
        }

    }

    @ToJson
    fun toJson(value: NorsaLiaType?): String? {
        return value?.let {
            it.name.uppercase(Locale.US)
        }
    }
}
