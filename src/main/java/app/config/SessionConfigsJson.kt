/*
 * Converts SessionConfigs to and from a kotlinx.serialization format such as JSON, written out by
 * hand. The descriptor declares five optional, nullable elements at indices 0 to 4. serialize
 * writes each property at its index. deserialize reads indices until DECODE_DONE, and any element
 * missing from the input stays null. The descriptor's element order, the indices in both methods
 * and the constructor's argument order must all stay aligned.
 */
package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The JSON form of [SessionConfigs]: one field a property, each optional and nullable. */
object SessionConfigsKSerializer : KSerializer<SessionConfigs> {
    /**
     * Nullable serializers let each element hold an explicit null as well as a value. The
     * descriptor, serialize and deserialize all share these four.
     */
    private val booleanS = Boolean.serializer().nullable
    private val doubleS = Double.serializer().nullable
    private val intS = Int.serializer().nullable
    private val longS = Long.serializer().nullable

    /**
     * The order of these declarations fixes the indices 0 to 4 used below. isOptional lets a
     * decoder accept input where a key is absent.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.config.SessionConfigs") {
        element("sessionsEnabled", booleanS.descriptor, isOptional = true)
        element("sessionSamplingRate", doubleS.descriptor, isOptional = true)
        element("sessionTimeoutSeconds", intS.descriptor, isOptional = true)
        element("cacheDurationSeconds", intS.descriptor, isOptional = true)
        element("cacheUpdatedTimeSeconds", longS.descriptor, isOptional = true)
    }

    /**
     * All five elements are written every time, null ones included.
     */
    override fun serialize(encoder: Encoder, value: SessionConfigs) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, booleanS, value.sessionsEnabled)
        encodeNullableSerializableElement(descriptor, 1, doubleS, value.sessionSamplingRate)
        encodeNullableSerializableElement(descriptor, 2, intS, value.sessionTimeoutSeconds)
        encodeNullableSerializableElement(descriptor, 3, intS, value.cacheDurationSeconds)
        encodeNullableSerializableElement(descriptor, 4, longS, value.cacheUpdatedTimeSeconds)
    }

    override fun deserialize(decoder: Decoder): SessionConfigs = decoder.decodeStructure(descriptor) {
        var enabled: Boolean? = null
        var samplingRate: Double? = null
        var timeout: Int? = null
        var cacheDuration: Int? = null
        var cacheUpdated: Long? = null
        // Elements arrive in whatever order the decoder reports them. If a key appears twice, the
        // later value overwrites the earlier one. An index outside 0 to 4 throws
        // IllegalStateException through error.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> enabled = decodeNullableSerializableElement(descriptor, 0, booleanS)
                1 -> samplingRate = decodeNullableSerializableElement(descriptor, 1, doubleS)
                2 -> timeout = decodeNullableSerializableElement(descriptor, 2, intS)
                3 -> cacheDuration = decodeNullableSerializableElement(descriptor, 3, intS)
                4 -> cacheUpdated = decodeNullableSerializableElement(descriptor, 4, longS)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        // The arguments are positional, so their order must match the SessionConfigs constructor's
        // parameters.
        SessionConfigs(enabled, samplingRate, timeout, cacheDuration, cacheUpdated)
    }
}

/** The serializer of [SessionConfigs] (written by hand: the build runs no serialization plugin). */
fun SessionConfigs.Companion.serializer(): KSerializer<SessionConfigs> = SessionConfigsKSerializer
