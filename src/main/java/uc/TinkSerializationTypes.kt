// Restored short names of Tink's serialization types, as the sources use them.
package uc

typealias p_2 = com.google.crypto.tink.internal.ProtoKeySerialization
