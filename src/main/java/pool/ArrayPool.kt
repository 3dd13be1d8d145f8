package pool

/** Glide's pool of reusable arrays (byte buffers). */
typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
