package e6

import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.util.SecretBytes

/**
 * Builds a Tink AEAD key from its parts: [Z] the parameters, [a0_3] the key bytes and [Y] the id
 * requirement (null for keys without a prefix). [kind] and [flag] are the restored builder's
 * selector and flag and do not change what is built.
 */
class d0_2(val kind: Int, val flag: Boolean) {
    var a0_3: Any? = null
    var Y: Int? = null
    var Z: Any? = null

    /** An AES-EAX key. */
    fun d(): AesEaxKey = AesEaxKey.builder().setParameters(Z as AesEaxParameters)
        .setKeyBytes(a0_3 as SecretBytes).setIdRequirement(Y).build()

    /** An AES-GCM key. */
    fun e(): AesGcmKey = AesGcmKey.builder().setParameters(Z as AesGcmParameters)
        .setKeyBytes(a0_3 as SecretBytes).setIdRequirement(Y).build()

    /** An AES-GCM-SIV key. */
    fun f(): AesGcmSivKey = AesGcmSivKey.builder().setParameters(Z as AesGcmSivParameters)
        .setKeyBytes(a0_3 as SecretBytes).setIdRequirement(Y).build()
}
