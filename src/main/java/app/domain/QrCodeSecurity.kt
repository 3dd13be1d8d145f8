package app.domain

import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * What the locally built entry QR codes are sealed with. The club's own key is not part of the
 * app, so the codes are sealed with an AES key made once per process.
 */
object QrCodeSecurity {

    /** The 8 bytes of [value], most significant first. */
    fun longToBytes(value: Long): ByteArray = ByteBuffer.allocate(java.lang.Long.BYTES).putLong(value).array()

    /** The cipher that seals a code, ready to encrypt. */
    val crypto: Cipher by lazy {
        val key = KeyGenerator.getInstance("AES").apply { init(128) }.generateKey()
        Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
    }
}
