@file:JvmName("RetrofitNorteVanApiKt")

package com.talsatro.nortevan.api

import com.talsatro.nortevan.util.LogLevel
import common.log
import io.reactivex.disposables.Disposable

// The bodies of the API client's request callbacks, for the merged lambda classes of this package
// (RequestInvoker, StringRunnable, BooleanStringInvoker, ConsumerDispatcher) that call them. They
// log a request the way DbUtils.logDbCall logs a database call.

private const val TAG = "api call"

/** A request to [path] with [params] is subscribed to: logs its arguments. */
fun logInvoke(path: String, params: Array<Any?>, disposable: Disposable): Any {
    log("$path: args: ${params.toList()}", LogLevel.VERBOSE, TAG)
    return Unit
}

/** A request to [path] goes out: records its time, the key of the client's read throttle. */
fun invokeRequest(path: String, params: Array<Any?>, disposable: Disposable): Any {
    MapRequestTimestampsCache[path] = System.currentTimeMillis()
    return Unit
}

/** The request to [path] finished. */
fun onRequestFinished(path: String) {
    log("$path: success.", LogLevel.VERBOSE, TAG)
}

/**
 * The result (an answer or an error) of the request to [path]; a request made in the background is
 * logged at the verbose level only.
 */
fun onRequestResult(isBackground: Boolean, path: String, value: Any?): Any {
    val level = if (isBackground) LogLevel.VERBOSE else LogLevel.DEBUG
    val text = if (value is Throwable) "error: $value" else "result: $value"
    log("$path: $text", level, TAG)
    return Unit
}

// ConsumerDispatcher's consumer cases: each hands the value to its callback.

fun putPrevStandardApiValue(callback: ResultCallback, value: Any?) {
    callback.invoke(value)
}

fun saveToCache(invoker: RequestInvoker, value: Any?) {
    invoker.invoke(value)
}

fun saveEnvelopeCache(invoker: BooleanStringInvoker, value: Any?) {
    invoker.invoke(value)
}

fun saveRequestErrorIfNeeded(callback: ResultCallback, value: Any?) {
    callback.invoke(value)
}

fun putInCache(invoker: RequestInvoker, value: Any?) {
    invoker.invoke(value)
}
