package com.talsatro.nortevan.data.repo.fetchers.utils

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * Turns a row of the server's data (a JSON object, as a map) into a database row: each parameter
 * of the row class's primary constructor takes the field of its name. A field the server does not
 * send takes the parameter's default, null, or the type's zero (0, false, "", the epoch, the first
 * constant of an enum). Enums are matched by name or by their text value, an unknown text giving
 * the enum's Unknown constant where it has one; instants and dates are
 * read from ISO text or epoch milliseconds.
 */
internal object RowReader {

    fun <E : Any> read(row: Map<String, Any?>, type: KClass<E>): E {
        val constructor = type.primaryConstructor ?: throw IllegalArgumentException("${type.simpleName} has no constructor")
        val args = mutableMapOf<KParameter, Any?>()
        for (parameter in constructor.parameters) {
            val value = row[parameter.name]
            when {
                value != null -> args[parameter] = convert(value, parameter.type)
                parameter.isOptional -> Unit
                parameter.type.isMarkedNullable -> args[parameter] = null
                else -> args[parameter] = zero(parameter.type)
            }
        }
        return constructor.callBy(args)
    }

    private fun convert(value: Any, type: KType): Any? {
        val kClass = type.classifier as? KClass<*> ?: return value
        return when (kClass) {
            Long::class -> (value as? Number)?.toLong() ?: value.toString().toDouble().toLong()
            Int::class -> (value as? Number)?.toInt() ?: value.toString().toDouble().toInt()
            Double::class -> (value as? Number)?.toDouble() ?: value.toString().toDouble()
            Float::class -> (value as? Number)?.toFloat() ?: value.toString().toFloat()
            Boolean::class -> value as? Boolean ?: value.toString().toBoolean()
            String::class -> if (value is Double && value == Math.floor(value)) value.toLong().toString() else value.toString()
            Instant::class -> instant(value)
            LocalDate::class -> if (value is Number) Instant.ofEpochMilli(value.toLong()).atOffset(ZoneOffset.UTC).toLocalDate() else LocalDate.parse(value.toString().take(10))
            else -> when {
                kClass.java.isEnum -> enumConstant(kClass, value.toString())
                value is Map<*, *> -> @Suppress("UNCHECKED_CAST") read(value as Map<String, Any?>, kClass)
                value is List<*> -> value
                else -> value
            }
        }
    }

    private fun instant(value: Any): Instant {
        if (value is Number) return Instant.ofEpochMilli(value.toLong())
        val text = value.toString()
        return runCatching { Instant.parse(text) }
            .recoverCatching { OffsetDateTime.parse(text).toInstant() }
            .getOrElse { LocalDateTime.parse(text).toInstant(ZoneOffset.UTC) }
    }

    private fun enumConstant(kClass: KClass<*>, text: String): Any {
        val constants = kClass.java.enumConstants
        return constants.firstOrNull { (it as Enum<*>).name.equals(text, true) }
            ?: constants.firstOrNull { constant ->
                kClass.memberProperties.any { it.name == "value" && it.getter.call(constant)?.toString().equals(text, true) }
            }
            ?: constants.firstOrNull { (it as Enum<*>).name.equals("unknown", true) }
            ?: throw IllegalArgumentException("No ${kClass.simpleName} for $text")
    }

    private fun zero(type: KType): Any? {
        val kClass = type.classifier as? KClass<*> ?: return null
        return when (kClass) {
            Long::class -> 0L
            Int::class -> 0
            Double::class -> 0.0
            Float::class -> 0f
            Boolean::class -> false
            String::class -> ""
            Instant::class -> Instant.EPOCH
            LocalDate::class -> LocalDate.ofEpochDay(0)
            else -> if (kClass.java.isEnum) kClass.java.enumConstants.first() else read(emptyMap(), kClass)
        }
    }
}
