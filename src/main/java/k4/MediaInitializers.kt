// Restored short names of the video decoder's media initializer and its in-memory data source.
package k4

import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer

/** Points a media extractor ([j]) or a metadata retriever ([m]) at the media held by [T]. */
interface d0_2<T> {
    fun j(extractor: MediaExtractor, data: T)

    fun m(retriever: MediaMetadataRetriever, data: T)
}

/** Media read from [buffer], from its start to its limit. */
class c0_2(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, bytes: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val copy = buffer.duplicate()
        copy.position(position.toInt())
        val count = minOf(size, copy.remaining())
        copy.get(bytes, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() = Unit
}
