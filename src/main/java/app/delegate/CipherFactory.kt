package app.delegate

import java.security.Provider

/** Makes a cipher for an algorithm name such as `AES/GCM/NoPadding`. */
interface CipherFactory {
    fun createCipher(algorithm: String): Any?
}

/** Makes crypto engines (ciphers, digests ...) by algorithm name, from [provider] or the default providers. */
interface GenderCatalog {
    fun newInstance(algorithm: String, provider: Provider?): Any?
}
