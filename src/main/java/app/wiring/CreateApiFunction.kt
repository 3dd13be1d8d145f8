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
import java.lang.reflect.Proxy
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
        val customHeaders = mutableMapOf(
            "X-Go-App-Platform" to "Android",
            "X-Go-App-Version" to "${version[0]}.${version[1]}.${version[2]}",
            "X-Go-App-Build-Number" to (Regex("^\\d+").find(version[3])?.value
                ?: "0"),
            "X-Go-Device-Name" to Build.MODEL
        )
        AppGlobals.config()
        // This header is added after the map is built, so it is sent with every request alongside
        // the ones above.
        customHeaders["X-Go-White-Label-ID"] = WHITE_LABEL_ID
        val moshiBuilder = eg.h0_2(0)
        moshiBuilder.a(InstantJsonAdapter)
        moshiBuilder.a(LocalDateJsonAdapter)
        moshiBuilder.b(eg.f_2(6))
        val moshi = eg.k0_2(moshiBuilder)
        val clientInterceptor = dm.b_2()
        val headerInterceptor = HeaderInterceptor(userAgent, locale, customHeaders)
        val unit = TimeUnit.SECONDS
        val connectionPool =
            ql.i(MAX_PARALLEL_CONNECTIONS, KEEP_ALIVE_DURATION, unit)
        val dispatcher = e4.f_2()
        // Both dispatcher fields are set to 128, the same figure as the connection pool. Each
        // write holds the dispatcher's monitor and is followed by l().
        synchronized(dispatcher) {
            dispatcher.b = MAX_PARALLEL_CONNECTIONS
        }
        dispatcher.l()
        synchronized(dispatcher) {
            dispatcher.c = MAX_PARALLEL_CONNECTIONS
        }
        dispatcher.l()
        val clientBuilder = ql.u_2()
        val defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        defaultHostnameVerifier.equals(clientBuilder.p)
        clientBuilder.p = defaultHostnameVerifier
        clientBuilder.r = rl.b_2.b()
        clientBuilder.s = rl.b_2.b()
        clientBuilder.t = rl.b_2.b()
        clientBuilder.b = connectionPool
        // Interceptors stay in the order they are added: the header interceptor comes before the
        // client interceptor.
        clientBuilder.c.add(headerInterceptor)
        clientBuilder.c.add(clientInterceptor)
        clientBuilder.a = dispatcher
        val okHttpClient = ql.v_2(clientBuilder)
        // With a SynchronousQueue nothing is queued. Each task goes straight to a thread, and
        // threads grow from 64 to 256. Past 256 busy threads, ThreadPoolExecutor's default policy
        // throws RejectedExecutionException. Threads above the core count are dropped after 64
        // idle seconds.
        val executorService = ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_THREADS, 64L, unit,
            SynchronousQueue<Runnable>()
        )
        nh.f_2.a
        val scheduler = gh.j_2(executorService)
        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()
        AppGlobals.config()
        // Builds the Retrofit instance and checks that the base URL ends with a slash
        val urlBuilder = ql.o_2()
        urlBuilder.c(null, BASE_URL)
        val baseUrl = urlBuilder.a()
        val pathSegments = baseUrl.f
        // A URL ending in "/" has an empty last path segment, for example "v1/" gives "v1" then
        // "". Any other ending is rejected here.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        converterFactories.add(lm.a_2(moshi, true))
        callAdapterFactories.add(jm.p_2(1, scheduler))
        val callbackExecutor = jm.l0_2.a
        val platform = jm.l0_2.c
        // Custom call adapter factories are listed before the platform defaults.
        val allCallAdapterFactories = ArrayList<Any?>(callAdapterFactories)
        val defaultCallAdapterFactories = platform.a(callbackExecutor)
        allCallAdapterFactories.addAll(defaultCallAdapterFactories)
        val defaultConverterFactories = platform.b()
        val size = defaultConverterFactories.size
        // The "+ 1" leaves room for the built-in converter added first. The order is: built-in,
        // then Moshi, then the platform defaults.
        val allConverterFactories = ArrayList<Any?>(converterFactories.size + 1 + size)
        allConverterFactories.add(jm.c_2(0))
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(defaultConverterFactories)
        val converters = Collections.unmodifiableList(allConverterFactories)
        val callAdapters = Collections.unmodifiableList(allCallAdapterFactories)
        defaultCallAdapterFactories.size
        val retrofit = a0.h(okHttpClient, baseUrl, converters, callAdapters)
        // The service must be an interface without type parameters, including its super-interfaces
        if (!Service::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Breadth-first walk over Service and every super-interface. A type parameter on any of
        // them is rejected, and the message names Service when the offender is inherited.
        val interfaces = ArrayDeque<Class<*>>(1)
        interfaces.add(Service::class.java)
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
        val api = Proxy.newProxyInstance(
            Service::class.java.classLoader,
            arrayOf<Class<*>>(Service::class.java),
            jm.s0(retrofit)
        ) as Service
        // This queue is unbounded, so once 64 core threads are busy, new tasks wait in the queue.
        // The pool never grows toward MAX_THREADS.
        val executor = ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_THREADS,
            64L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>()
        )
        val responseScheduler = gh.j_2(executor)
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
