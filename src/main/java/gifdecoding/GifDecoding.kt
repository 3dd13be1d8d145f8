package gifdecoding

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.gif.GifOptions

/** Glide's GIF decoding options. */
object GifDecoding {
    /** The pixel format GIF frames are decoded to. */
    val formatOption: Option<DecodeFormat> = GifOptions.DECODE_FORMAT
}
