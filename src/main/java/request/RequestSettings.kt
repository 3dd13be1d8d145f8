package request

/** Glide's request options. */
typealias RequestSettings = com.bumptech.glide.request.RequestOptions
