package w4

import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/** The app version's signature of each package, computed once and shared. */
object b_2 {
    @JvmField
    val a: ConcurrentMap<String, Key> = ConcurrentHashMap()
}

/** A signature made of the app's version text. */
typealias d_2 = ObjectKey

/**
 * The signature of an image loaded under the app version [versionKey] and the night-mode bits
 * [nightMode] of the UI mode: loads under other versions or modes get other cache keys.
 */
class a_2(private val nightMode: Int, private val versionKey: Key) : Key {

    override fun equals(other: Any?): Boolean =
        other is a_2 && nightMode == other.nightMode && versionKey == other.versionKey

    override fun hashCode(): Int = 31 * versionKey.hashCode() + nightMode

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        versionKey.updateDiskCacheKey(messageDigest)
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array())
    }
}
