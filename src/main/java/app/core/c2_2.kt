package app.core

import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.util.SecretBytes

/** Secret key bytes made from [bytes] (copied); [kind] is the restored call's selector. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun c2_2(kind: Int, bytes: ByteArray): SecretBytes = SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get())
