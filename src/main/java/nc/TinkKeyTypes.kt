// Restored short names of Tink's key types, as the sources use them.
package nc

typealias b_2 = com.google.crypto.tink.Key
