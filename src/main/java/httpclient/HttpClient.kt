package httpclient

import okhttp3.OkHttpClient

/** OkHttp's client builder, under the name the app's Glide module uses. */
typealias HttpClientBuilder = OkHttpClient.Builder

/** Builds an OkHttp client with the builder's settings. */
fun HttpClient(builder: HttpClientBuilder): OkHttpClient = builder.build()
