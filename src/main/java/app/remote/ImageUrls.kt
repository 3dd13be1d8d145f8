package app.remote

import com.talsatro.nortevan.api.RetrofitNorteVanApi

/** The address of the image [imageId] on the app's server (the server CreateApiFunction talks to). */
fun constructImageUrl(imageId: Long): String = RetrofitNorteVanApi.baseUrl() + "images/" + imageId
