/*
 * Moshi adapter that converts UnitSystem to and from its upper-cased enum name. Any letter case
 * reads the same, and an unknown name throws.
 */
package com.talsatro.nortevan.util

import com.talsatro.nortevan.data.UnitSystem
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

object UnitSystemJsonAdapter {
    @FromJson
    fun fromJson(value: String?): UnitSystem? {
        return value?.let {
            UnitSystem.valueOf(it.uppercase(Locale.US))
        }

    }

    @ToJson
    fun toJson(value: UnitSystem?): String? {
        return value?.let { it.name.uppercase(Locale.US) }
    }
}
