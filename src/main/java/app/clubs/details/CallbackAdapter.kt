/*
 * Routes one object to several callback roles picked by the kind integer given at construction,
 * and payload holds the object that does the real work. As an image listener, kind 8 hands the
 * queue to a forwarder. Every other kind pulls the latest image into a collector, and when no
 * image can be had it fails or retries the current capture. As a mapper or condition it calls the
 * payload function and either casts its result or replaces it. send posts a gzipped JSON batch
 * over HTTP and turns the outcome into a Response.
 */
package app.clubs.details

import android.util.Log
import cct.BackendConfig
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.NorsaLiaType
import common.ImageAvailableListener
import common.ImageQueue
import common.Response
import encoders.EncodeFailure
import encoding.JsonEncoderConfig
import encoding.JsonEncoderWriter
import events.DetailsEvent
import events.TrainerEvent
import filters.FilterAction
import filters.FilterSelection
import functions.Condition
import functions.Mapper
import imaging.CaptureFailure
import imaging.ImageQueueForwarder
import platform.SystemEventFunction
import processing.ImageCollector
import capture.PendingCapture
import results.NegativeResult
import results.PositiveResult
import runtime.IndexedRunnable
import runtime.TransportRequest
import screens.ScreenClosed
import settings.SettingsEvent
import settings.SettingsMapper
import support.Threads
import support.TransportLogging
import app.taldetra.TrainerClickAction
import transport.Decoder
import transport.LogBatch
import ui.ViewAction
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Only the methods read kind, so a payload of the wrong type for the chosen kind is not caught at
 * construction; it fails at the cast when the method runs.
 */
class CallbackAdapter(
    val kind: Int,
    val payload: Any?
) : Mapper<Any, Any?>, ImageAvailableListener, Condition<Any> {

    override fun onImageAvailable(reader: ImageQueue) {
        when (kind) {
            8 -> {
                val holder = payload as ImageQueueForwarder
                // The count is raised under the forwarder's own lock before processImages runs, so
                // the increment cannot be lost to another thread that changes pendingCount under
                // the same lock.
                synchronized(holder.lock) {
                    holder.pendingCount++
                }
                holder.processImages(reader)
            }
            else -> {
                val callback = payload as ImageCollector
                try {
                    // acquireLatestImage returns null when no image is waiting. That case and an
                    // IllegalStateException from the queue both lead to the same capture failure
                    // below.
                    val img = reader.acquireLatestImage()
                    if (img != null) {
                        callback.onImage(img)
                    } else {
                        // With no current request there is nothing to fail, and the listener
                        // returns without reporting anything.
                        val pending = callback.currentRequest as PendingCapture?
                        if (pending != null) {
                            val requestId = pending.requestId
                            val error = CaptureFailure("Failed to acquire latest image", null)
                            Threads.checkMainThread()
                            // Only fail the request if it is still the current one
                            val current = callback.currentRequest as PendingCapture?
                            if (current != null && current.requestId == requestId) {
                                val job = current.job
                                val captureCallback = job.callback
                                Threads.checkMainThread()
                                // An aborted job gets no error callback and no retry.
                                if (!job.aborted) {
                                    Threads.checkMainThread()
                                    // Use up one retry if any are left, otherwise report the failure
                                    val remaining = captureCallback.remainingRetries
                                    val retry: Boolean
                                    // Example: remainingRetries 2 becomes 1 and the job is
                                    // retried. At 0 it stays 0, the failure runnable is posted to
                                    // the callback's executor, and no retry follows.
                                    if (remaining > 0) {
                                        captureCallback.remainingRetries = remaining - 1
                                        retry = true
                                    } else {
                                        retry = false
                                    }
                                    if (!retry) {
                                        Threads.checkMainThread()
                                        captureCallback.executor.execute(IndexedRunnable(21, captureCallback, error))
                                    }
                                    // In both cases the job is marked complete and its error
                                    // listener is told before any retry starts, so a retry begins
                                    // only after the failed attempt is closed.
                                    job.markComplete()
                                    job.errorListener.onError(error)
                                    if (retry) {
                                        job.retryHandler.retry(captureCallback)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    // This is the same handling as the null-image path, except that the caught
                    // exception becomes the cause of the CaptureFailure.
                    val pending = callback.currentRequest as PendingCapture?
                    if (pending != null) {
                        val requestId = pending.requestId
                        val error = CaptureFailure("Failed to acquire latest image", e)
                        Threads.checkMainThread()
                        val current = callback.currentRequest as PendingCapture?
                        if (current != null && current.requestId == requestId) {
                            val job = current.job
                            val captureCallback = job.callback
                            Threads.checkMainThread()
                            if (!job.aborted) {
                                Threads.checkMainThread()
                                val remaining = captureCallback.remainingRetries
                                var retry = false
                                if (remaining > 0) {
                                    captureCallback.remainingRetries = remaining - 1
                                    retry = true
                                }
                                if (!retry) {
                                    Threads.checkMainThread()
                                    captureCallback.executor.execute(IndexedRunnable(21, captureCallback, error))
                                }
                                job.markComplete()
                                job.errorListener.onError(error)
                                if (retry) {
                                    job.retryHandler.retry(captureCallback)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each kind calls its payload and casts the result to the type that kind produces. Kinds 3, 4,
     * 5, 6 and 16 run the selector only for its effect and return a fixed value instead. Kinds not
     * listed, such as 7 or 8, reach the last branch and need a SystemEventFunction payload.
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            0 -> (payload as SelectorFunction).invoke(value) as DetailsEvent?
            1 -> (payload as TrainerClickAction).invoke(value) as TrainerEvent?
            2 -> (payload as SelectorFunction).invoke(value) as AppEvent.User.Auth.ChangePassword?
            3 -> {
                (payload as SelectorFunction).invoke(value)
                true
            }
            4 -> {
                (payload as SelectorFunction).invoke(value)
                false
            }
            5 -> {
                (payload as SelectorFunction).invoke(value)
                PositiveResult
            }
            6 -> {
                (payload as SelectorFunction).invoke(value)
                NegativeResult
            }
            9 -> (payload as SelectorFunction).invoke(value) as FilterSelection?
            10 -> (payload as SelectorFunction).invoke(value) as AppEvent.User.Clubs.ChooseNorsaLia?
            11 -> (payload as SelectorFunction).invoke(value) as NorsaLiaType?
            12 -> (payload as SelectorFunction).invoke(value) as NorsaLiaType?
            13 -> (payload as SelectorFunction).invoke(value) as NorsaLiaType?
            14 -> (payload as SelectorFunction).invoke(value) as FilterAction?
            15 -> (payload as SelectorFunction).invoke(value) as AppEvent.User.ChooseScreen?
            16 -> {
                (payload as SelectorFunction).invoke(value)
                ScreenClosed
            }
            17 -> (payload as SelectorFunction).invoke(value) as Boolean?
            18 -> (payload as SelectorFunction).invoke(value) as Boolean?
            19 -> (payload as SelectorFunction).invoke(value) as AppEvent.User.Settings.UpdatePrivacy?
            20 -> (payload as SettingsMapper).invoke(value) as ViewAction?
            21 -> (payload as SettingsMapper).invoke(value) as ViewAction?
            22 -> (payload as SelectorFunction).invoke(value) as SettingsEvent?
            26 -> (payload as SelectorFunction).invoke(value) as ViewAction?
            27 -> (payload as SystemEventFunction).invoke(value) as AppEvent.System.PermissionUpdate?
            28 -> (payload as SystemEventFunction).invoke(value) as AppEvent.System.LocationUpdate?
            else -> (payload as SystemEventFunction).invoke(value) as AppEvent.System.NetworkStatusUpdate?
        }
    }

    /**
     * The selector's result must be a non-null Boolean; a null or any other result makes the cast
     * throw.
     */
    override fun test(value: Any): Boolean {
        return (payload as SelectorFunction).invoke(value) as Boolean
    }

    /**
     * It is declared to throw IOException because the response code and body reads after the write
     * sit outside the try block.
     */
    @Throws(IOException::class)
    fun send(request: TransportRequest): Response {
        val backend = payload as BackendConfig
        val url = request.url as URL
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
        // tag.
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            Log.i("TRuntime." + "CctTransportBackend", String.format("Making request to: %s", url))
        }

        val conn = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend
        // config.
        conn.connectTimeout = 30000
        conn.readTimeout = backend.readTimeout
        conn.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 is returned to the caller with the
        // Location header as a URL.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // Content-Encoding gzip matches the GZIPOutputStream that wraps the body below.
        // Accept-Encoding lets the server gzip its reply, which is undone when the body is read.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")

        // The API key header is added only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) conn.setRequestProperty("X-Goog-Api-Key", apiKey)

        // Write the gzipped JSON body; failures here are turned into 500/400 responses
        try {
            conn.outputStream.use { stream ->
                GZIPOutputStream(stream).use { gzip ->
                    val enc = backend.encoder.config as JsonEncoderConfig
                    val body = request.body as LogBatch
                    val writer = JsonEncoderWriter(
                        BufferedWriter(OutputStreamWriter(gzip)),
                        enc.objectEncoders,
                        enc.valueEncoders,
                        enc.fallbackEncoder,
                        enc.ignoreNullValues
                    )
                    // The writer is closed and then flushed, after which the use blocks close the
                    // gzip stream and the connection's output stream in turn.
                    writer.add(body)
                    writer.close()
                    writer.out.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return Response(500, null, 0)
        } catch (e: UnknownHostException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return Response(500, null, 0)
        } catch (e: EncodeFailure) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return Response(400, null, 0)
        } catch (e: IOException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return Response(400, null, 0)
        }

        // Reading responseCode completes the exchange and blocks until the status line arrives.
        val code = conn.responseCode
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            Log.i("TRuntime." + "CctTransportBackend", String.format("Status Code: %d", code))
        }

        TransportLogging.debug("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        TransportLogging.debug("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))

        if (code == 302 || code == 301 || code == 307) {
            return Response(code, URL(conn.getHeaderField("Location")), 0)
        }
        // Any other non-200 status, such as 404 or 503, returns the code with no URL and 0 as the
        // third value.
        if (code != 200) return Response(code, null, 0)

        return conn.inputStream.use { `is` ->
            val raw = if ("gzip" == conn.getHeaderField("Content-Encoding")) GZIPInputStream(`is`) else `is`
            raw.use { s ->
                val nextT = Decoder.read(BufferedReader(InputStreamReader(s))).value
                Response(code, null, nextT)
            }
        }
    }
}
