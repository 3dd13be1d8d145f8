package app.remote

/** The server the app talks to, as CreateApiFunction picks it: the nortevan.api.baseUrl setting or the default. */
private const val DEFAULT_BASE_URL = "https://api.example/v1/"

/** The address of the image [imageId] on the app's server. */
fun constructImageUrl(imageId: Long): String =
    (System.getProperty("nortevan.api.baseUrl") ?: DEFAULT_BASE_URL) + "images/" + imageId
