// Restored short names of the protobuf runtime that Tink shades, as the sources use them.
package com.google.crypto.tink.shaded.protobuf

typealias h = ByteString
typealias b0_2 = InvalidProtocolBufferException

/** The protobuf extension registry. */
object n_2 {
    /** The empty registry (Tink's key protos have no extensions). */
    fun a(): ExtensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry()
}
