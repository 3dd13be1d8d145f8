package codec

/** Writes a resource of some type to a file (the image loader's disk cache). */
typealias Encoder = com.bumptech.glide.load.Encoder<*>
