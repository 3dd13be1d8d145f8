/*
 * Lets Glide fetch GlideUrl images over OkHttp. The factory gives Glide a loader, the loader wraps
 * each URL in a new fetcher, and the fetcher enqueues one asynchronous call. That call answers
 * through onResponse or onFailure on OkHttp's thread. Glide then calls cleanup, or cancel to stop
 * a running call.
 */
package glidehttp

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.util.ContentLengthInputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStream

/**
 * Lets Glide load image URLs through the given OkHttp client.
 */
class OkHttpLoaderFactory(private val client: OkHttpClient) : ModelLoaderFactory<GlideUrl, InputStream> {

    /**
     * Each loader built shares the one client passed to the factory.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = OkHttpUrlLoader(client)

    override fun teardown() {}
}

/** Loads a GlideUrl's bytes with one OkHttp call. */
class OkHttpUrlLoader(private val client: OkHttpClient) : ModelLoader<GlideUrl, InputStream> {

    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(model, OkHttpStreamFetcher(client, model))

    /**
     * Every GlideUrl is accepted, so all such image URLs go through this client.
     */
    override fun handles(model: GlideUrl): Boolean = true
}

/** Fetches one URL with its headers; the stream and body are closed on cleanup. */
class OkHttpStreamFetcher(private val client: OkHttpClient, private val url: GlideUrl) : DataFetcher<InputStream>, Callback {

    /**
     * Set in onResponse on OkHttp's callback thread and closed later in cleanup.
     */
    private var stream: InputStream? = null
    private var body: ResponseBody? = null
    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    /**
     * Volatile because cancel can arrive on another thread than the one that ran loadData.
     */
    @Volatile
    private var call: Call? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val builder = Request.Builder().url(url.toStringUrl())
        // Copies the GlideUrl's headers; addHeader keeps repeated names rather than replacing
        // them.
        for ((name, value) in url.headers) {
            builder.addHeader(name, value)
        }
        // Stored before the call is enqueued, so a fast response always finds the callback.
        this.callback = callback
        val newCall = client.newCall(builder.build())
        call = newCall
        newCall.enqueue(this)
    }

    override fun onFailure(call: Call, e: IOException) {
        callback?.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.body
        body = responseBody
        // A non-2xx status or a missing body fails with the status code, for example an
        // HttpException carrying 404.
        if (response.isSuccessful && responseBody != null) {
            val contentLength = responseBody.contentLength()
            // contentLength is -1 when the server sent no length.
            val input = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength)
            stream = input
            callback?.onDataReady(input)
        } else {
            callback?.onLoadFailed(HttpException(response.message, response.code))
        }
    }

    override fun cleanup() {
        // The stream's IOException is swallowed so the body is still closed after it.
        try {
            stream?.close()
        } catch (ignored: IOException) {
        }
        body?.close()
        // Cleared so a response arriving after cleanup reaches no callback.
        callback = null
    }

    override fun cancel() {
        // Before loadData has run, call is null and nothing is cancelled.
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
