// Restored short names of Tink's AEAD parameters, as the sources use them.
package oc

import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.util.SecretBytes

/** The variants (output prefixes) of the AEAD key types: TINK, CRUNCHY and NO_PREFIX of each. */
object j_2 {
    /**
     * Typed Any, so a variant only works with its own key type: k_2 casts c to e to AES-EAX
     * variants, and a variant of any other type fails that cast with a ClassCastException.
     */
    val c: Any = AesEaxParameters.Variant.TINK
    val d: Any = AesEaxParameters.Variant.CRUNCHY
    val e: Any = AesEaxParameters.Variant.NO_PREFIX
    /**
     * f to h are what n_2 casts, as AES-GCM variants.
     */
    val f: Any = AesGcmParameters.Variant.TINK
    val g: Any = AesGcmParameters.Variant.CRUNCHY
    val h: Any = AesGcmParameters.Variant.NO_PREFIX
    /**
     * i to k go to q_2, which takes only a key size besides the variant.
     */
    val i: Any = AesGcmSivParameters.Variant.TINK
    val j: Any = AesGcmSivParameters.Variant.CRUNCHY
    val k: Any = AesGcmSivParameters.Variant.NO_PREFIX
    /**
     * l to n are what s_2.b casts; with TINK or CRUNCHY each ciphertext starts with a key-id
     * prefix, with NO_PREFIX it has none.
     */
    val l: Any = ChaCha20Poly1305Parameters.Variant.TINK
    val m: Any = ChaCha20Poly1305Parameters.Variant.CRUNCHY
    val n: Any = ChaCha20Poly1305Parameters.Variant.NO_PREFIX
}

/** AES-EAX parameters. */
fun k_2(keySize: Int, ivSize: Int, tagSize: Int, variant: Any): AesEaxParameters =
    AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(tagSize)
        .setVariant(variant as AesEaxParameters.Variant).build()

/** AES-GCM parameters. */
fun n_2(keySize: Int, ivSize: Int, tagSize: Int, variant: Any): AesGcmParameters =
    AesGcmParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(tagSize)
        .setVariant(variant as AesGcmParameters.Variant).build()

/** AES-GCM-SIV parameters. */
fun q_2(keySize: Int, variant: Any): AesGcmSivParameters =
    AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant as AesGcmSivParameters.Variant).build()

/** ChaCha20-Poly1305 keys. */
object s_2 {
    // Tink requires idRequirement to be non-null for TINK and CRUNCHY and null for NO_PREFIX, and
    // keyBytes of 32 bytes; otherwise create throws GeneralSecurityException.
    fun b(variant: Any, keyBytes: SecretBytes, idRequirement: Int?): ChaCha20Poly1305Key =
        ChaCha20Poly1305Key.create(variant as ChaCha20Poly1305Parameters.Variant, keyBytes, idRequirement)
}
