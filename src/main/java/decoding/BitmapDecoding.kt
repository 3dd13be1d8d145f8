package decoding

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.bitmap.Downsampler

/** Glide's bitmap decoding options. */
object BitmapDecoding {
    /** The pixel format bitmaps are decoded to. */
    val formatOption: Option<DecodeFormat> = Downsampler.DECODE_FORMAT
}
