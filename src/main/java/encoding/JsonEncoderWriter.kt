package encoding

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import java.io.Writer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Writes objects as JSON to [out] with the JSON encoders' own writer, which the library keeps
 * package-private: it is reached by reflection.
 */
class JsonEncoderWriter(
    val out: Writer,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallbackEncoder: ObjectEncoder<Any>,
    ignoreNullValues: Boolean,
) {
    private val type = Class.forName("com.google.firebase.encoders.json.JsonValueObjectEncoderContext")
    private val context: Any = type.getDeclaredConstructor(
        Writer::class.java, Map::class.java, Map::class.java, ObjectEncoder::class.java, Boolean::class.javaPrimitiveType
    ).apply { isAccessible = true }.newInstance(out, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues)

    fun add(value: Any?) {
        call(type.getDeclaredMethod("add", Any::class.java, Boolean::class.javaPrimitiveType), value, false)
    }

    fun close() {
        call(type.getDeclaredMethod("close"))
    }

    // The writer's own IOException or EncodingException is thrown as it stands.
    private fun call(method: Method, vararg args: Any?) {
        try {
            method.apply { isAccessible = true }.invoke(context, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
