package json

/** Writes one object's fields into a JSON context. */
fun interface ObjectEncoder {
    fun encode(value: Any, context: JsonEncoderContext)
}

/** How values are written as JSON: encoders by class, a fallback, and whether nulls are left out. */
class JsonEncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, ObjectEncoder>,
    @JvmField val valueEncoders: Map<Class<*>, (Any) -> String>,
    @JvmField val fallbackEncoder: ObjectEncoder?,
    @JvmField val ignoreNullValues: Boolean,
)
