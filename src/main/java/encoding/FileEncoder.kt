package encoding

import com.bumptech.glide.load.Encoder
import java.io.File

/** Glide's encoding options. */
typealias EncodeOptions = com.bumptech.glide.load.Options

/** Writes data to a file for Glide's disk cache; true when the whole of it was written. */
interface FileEncoder : Encoder<Any> {
    fun encodeToFile(data: Any, file: File, options: EncodeOptions): Boolean

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean = encodeToFile(data, file, options)
}
