package media

/** OkHttp's media type, under the name the request body converters import. */
typealias FirebaseMessagingRegistry = okhttp3.MediaType
