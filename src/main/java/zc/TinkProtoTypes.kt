// Restored short names of Tink's key protos, as the sources use them: the parse of each key proto.
package zc

import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite

/**
 * Tink's enum of output prefix types, given the short name that the other sources import.
 */
typealias q1_2 = com.google.crypto.tink.proto.OutputPrefixType

/**
 * Each object here has one function that parses the serialized key [value] into its Tink key
 * message, resolving extensions through [registry]. Bytes that are not a valid message make
 * parseFrom throw InvalidProtocolBufferException.
 */
object r_2 {
    fun D(value: ByteString, registry: ExtensionRegistryLite): com.google.crypto.tink.proto.AesEaxKey =
        com.google.crypto.tink.proto.AesEaxKey.parseFrom(value, registry)
}

/**
 * The same as r_2, but for AES-GCM keys. Its parser is called B, while r_2's is called D.
 */
object x_2 {
    fun B(value: ByteString, registry: ExtensionRegistryLite): com.google.crypto.tink.proto.AesGcmKey =
        com.google.crypto.tink.proto.AesGcmKey.parseFrom(value, registry)
}

object b0_2 {
    fun B(value: ByteString, registry: ExtensionRegistryLite): com.google.crypto.tink.proto.AesGcmSivKey =
        com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(value, registry)
}

/**
 * The same again, for ChaCha20-Poly1305 keys.
 */
object j0_2 {
    fun B(value: ByteString, registry: ExtensionRegistryLite): com.google.crypto.tink.proto.ChaCha20Poly1305Key =
        com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(value, registry)
}
