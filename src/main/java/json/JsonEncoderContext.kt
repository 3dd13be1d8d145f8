package json

import android.util.JsonWriter
import java.io.Writer

/**
 * Writes values into [writer] as JSON: plain values as they are, maps as objects, collections and
 * arrays as arrays, values with a value encoder as its string, and other objects through their
 * object encoder (else the fallback, else an error).
 */
class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, ObjectEncoder>,
    private val valueEncoders: Map<Class<*>, (Any) -> String>,
    private val fallbackEncoder: ObjectEncoder?,
    private val ignoreNullValues: Boolean,
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> jsonWriter.nullValue()
            is String -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is Map<*, *> -> {
                jsonWriter.beginObject()
                value.forEach { (key, item) -> add(key.toString(), item) }
                jsonWriter.endObject()
            }
            is Collection<*> -> {
                jsonWriter.beginArray()
                value.forEach { add(it) }
                jsonWriter.endArray()
            }
            is Array<*> -> add(value.toList())
            else -> {
                val valueEncoder = valueEncoders[value.javaClass]
                if (valueEncoder != null) {
                    jsonWriter.value(valueEncoder(value))
                } else {
                    val encoder = objectEncoders[value.javaClass] ?: fallbackEncoder
                        ?: throw IllegalArgumentException("Couldn't find encoder for type " + value.javaClass.canonicalName)
                    jsonWriter.beginObject()
                    encoder.encode(value, this)
                    jsonWriter.endObject()
                }
            }
        }
        return this
    }

    /** Writes the field [name]; a null value is left out when nulls are ignored. */
    fun add(name: String, value: Any?): JsonEncoderContext {
        if (value == null && ignoreNullValues) return this
        jsonWriter.name(name)
        return add(value)
    }

    fun close() = jsonWriter.flush()
}
