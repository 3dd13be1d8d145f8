/*
 * Builds a NorteVan API client: request headers, a Moshi instance, an OkHttp client with pooled
 * connections and two interceptors, and a Retrofit service whose RxJava calls run on a dedicated
 * executor. Before creating the service, it checks the base URL and walks the Service interface
 * hierarchy, throwing IllegalArgumentException if either check fails. The service, the Moshi
 * instance, the timestamps cache and a second executor-backed scheduler are then handed to
 * RetrofitNorteVanApi.
 */
package app.wiring

import app.wiring.AppProviders as AppGlobals
import android.os.Build
import app.navigation.StringResolver
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.api.MapRequestTimestampsCache
import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.api.Service
import com.talsatro.nortevan.util.InstantJsonAdapter
import com.talsatro.nortevan.util.LocalDateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

private const val MAX_PARALLEL_CONNECTIONS = 128
private const val KEEP_ALIVE_DURATION = 60L
private const val CORE_POOL_SIZE = 64
private const val MAX_THREADS = 256
private const val WHITE_LABEL_ID = "00000000-0000-0000-0000-000000000000"
private const val BASE_URL = "https://api.example/v1/"

/**
 * Each invoke() builds a new HTTP client, two thread pools and a proxy, so every call returns a
 * separate NorteVanApi with its own resources.
 */
object CreateApiFunction : () -> NorteVanApi {

    override operator fun invoke(): NorteVanApi {
        val userAgent = AppGlobals.provideUserAgentHeader.header.value
        val locale = AppGlobals.locale().language
        val version = "1.28.3.0".split('.')
        val customHeaders = linkedMapOf(
            "X-Go-App-Platform" to "Android",
            "X-Go-App-Version" to "${version[0]}.${version[1]}.${version[2]}",
            "X-Go-App-Build-Number" to (Regex("^\\d+").find(version[3])?.value
                ?: "0"),
            "X-Go-Device-Name" to Build.MODEL
        )
        AppGlobals.config()
        // linkedMapOf keeps insertion order, so this header is sent after the four set above.
        customHeaders["X-Go-White-Label-ID"] = WHITE_LABEL_ID
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(InstantJsonAdapter)
        moshiBuilder.add(LocalDateJsonAdapter)
        // addLast means the Kotlin reflection factory is consulted only after InstantJsonAdapter
        // and LocalDateJsonAdapter, so those two handle their own types.
        moshiBuilder.addLast(KotlinJsonAdapterFactory())
        val moshi = moshiBuilder.build()
        val clientInterceptor = HttpLoggingInterceptor()
        val headerInterceptor = HeaderInterceptor(userAgent, locale, customHeaders)
        val unit = TimeUnit.SECONDS
        val connectionPool =
            ConnectionPool(MAX_PARALLEL_CONNECTIONS, KEEP_ALIVE_DURATION, unit)
        val dispatcher = Dispatcher()
        // Both dispatcher limits are set to 128, the same figure as the connection pool. Each
        // setter holds the dispatcher's monitor and then starts calls that the new limit allows.
        dispatcher.maxRequests = MAX_PARALLEL_CONNECTIONS
        dispatcher.maxRequestsPerHost = MAX_PARALLEL_CONNECTIONS
        val clientBuilder = OkHttpClient.Builder()
        val defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        clientBuilder.hostnameVerifier(defaultHostnameVerifier)
        // Connect, read and write each time out separately after 30 seconds.
        clientBuilder.connectTimeout(30, unit)
        clientBuilder.readTimeout(30, unit)
        clientBuilder.writeTimeout(30, unit)
        clientBuilder.connectionPool(connectionPool)
        clientBuilder.addInterceptor(headerInterceptor)
        // Application interceptors run in the order they were added, so the logging interceptor
        // sees the request as HeaderInterceptor passes it on.
        clientBuilder.addInterceptor(clientInterceptor)
        clientBuilder.dispatcher(dispatcher)
        val okHttpClient = clientBuilder.build()
        // A SynchronousQueue holds no tasks, so each task starts on a free or new thread, up to
        // 256 threads. A task submitted while all 256 are busy is rejected by the default policy.
        // Idle threads beyond 64 end after 64 seconds.
        val executorService = ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_THREADS, 64L, unit,
            SynchronousQueue<Runnable>()
        )
        Schedulers.io()
        val scheduler = Schedulers.from(executorService)
        val converterFactories = ArrayList<Converter.Factory>()
        val callAdapterFactories = ArrayList<CallAdapter.Factory>()
        AppGlobals.config()
        // Builds the Retrofit instance and checks that the base URL ends with a slash. The system
        // property nortevan.api.baseUrl points the app at another server (e.g. the stand-in).
        val baseUrl = (System.getProperty("nortevan.api.baseUrl") ?: BASE_URL).toHttpUrl()
        val pathSegments = baseUrl.pathSegments
        // A path of /v1/ gives the segments ["v1", ""], whose last is empty and passes. A path of
        // /v1 gives ["v1"] and throws.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        converterFactories.add(MoshiConverterFactory.create(moshi))
        // Calls returned as RxJava types are subscribed on the scheduler built from
        // executorService above.
        callAdapterFactories.add(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
        val retrofitBuilder = Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
        callAdapterFactories.forEach { retrofitBuilder.addCallAdapterFactory(it) }
        // The order is: built-in, then Moshi, then the platform defaults.
        converterFactories.forEach { retrofitBuilder.addConverterFactory(it) }
        val retrofit = retrofitBuilder.build()
        // The service must be an interface without type parameters, including its super-interfaces
        if (!Service::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        val interfaces = ArrayDeque<Class<*>>(1)
        interfaces.add(Service::class.java)
        // A breadth-first walk over Service and every one of its super-interfaces. Any interface
        // with type parameters stops creation with a message that names it.
        while (!interfaces.isEmpty()) {
            val candidate = interfaces.removeFirst()
            if (candidate.typeParameters.size != 0) {
                val message = StringBuilder("Type parameters are unsupported on ")
                message.append(candidate.name)
                if (candidate !== Service::class.java) {
                    message.append(" which is an interface of ")
                    message.append(Service::class.java.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            Collections.addAll(interfaces, *candidate.interfaces)
        }
        val api = retrofit.create(Service::class.java)
        // With an unbounded LinkedBlockingDeque, new tasks wait in the queue once the 64 core
        // threads are busy, and the pool grows past 64 threads only if the queue rejects a task.
        val executor = ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_THREADS,
            64L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>()
        )
        val responseScheduler = Schedulers.from(executor)
        AppGlobals.provideTimeProvider
        NorteVanApplication.runMode
        val timeProvider = StringResolver
        AppGlobals.provideRequestsTimestampsCache
        return RetrofitNorteVanApi(
            api,
            timeProvider,
            MapRequestTimestampsCache,
            moshi,
            responseScheduler
        )
    }
}
