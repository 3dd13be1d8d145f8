@file:JvmMultifileClass
@file:JvmName("DbUtilsKt")

package com.talsatro.nortevan.db

import app.delegate2.RepoInvoker
import com.talsatro.nortevan.api.RequestInvoker
import com.talsatro.nortevan.api.ResultCallback
import com.talsatro.nortevan.util.LogLevel
import common.log
import io.reactivex.disposables.Disposable

// The bodies of logDbCall's callbacks and the database steps of the merged lambda classes
// (RequestInvoker, StringRunnable, ConsumerDispatcher) that call them; they share DbUtils.kt's file class.

/** A database call [callName] with [args] is subscribed to: logs its arguments (logDbCall's doOnSubscribe). */
fun logDbCall(callName: String, args: Array<Any?>, disposable: Disposable): Any {
    log("$callName: args: ${args.toList()}", LogLevel.VERBOSE, "db call")
    return Unit
}

/** The database call [callName] completed (logDbCall's doOnComplete). */
fun onDbCallFinished(callName: String) {
    log("$callName: success.", LogLevel.VERBOSE, "db call")
}

/** Hands the subscription to the call's logging step. */
fun logDbLog(step: RequestInvoker, value: Any?) {
    step.invoke(value)
}

/** Hands the call's result or error to its callback. */
fun logDbResult(callback: ResultCallback, value: Any?) {
    callback.invoke(value)
}

/** The read that [step] starts for the load event. */
fun loadFromDbAsync(step: RepoInvoker, value: Any?): Any? = step(value)

/** The single read that [step] starts for the load event. */
fun loadFromDbSingleAsync(step: RepoInvoker, value: Any?): Any? = step(value)
