package imageformat

/** Glide's decode formats, under the name the app's Glide module uses. */
typealias BitmapFormat = com.bumptech.glide.load.DecodeFormat
