package imagerequests

/** Glide's request options, under the name the app's Glide module uses. */
typealias ImageOptions = com.bumptech.glide.request.RequestOptions
