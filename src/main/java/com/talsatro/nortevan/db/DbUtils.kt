@file:JvmMultifileClass
@file:JvmName("DbUtilsKt")
package com.talsatro.nortevan.db

import android.database.sqlite.SQLiteConstraintException
import androidx.room.RoomDatabase
import com.talsatro.nortevan.util.LogLevel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.log
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import result.LoadFailure
import result.LoadResult
import result.LoadSuccess

// Each load event triggers a DB read; errors are emitted as LoadFailure items instead of ending the stream.
fun <Parameter : Any, Value : Any> loadFromDb(
    loadEventS: Observable<Parameter>,
    dbLoad: (Parameter) -> Maybe<Value>
): Observable<LoadResult<Value>> =
    loadEventS.flatMap { param ->
        dbLoad(param)
            .toObservable()
            .map<LoadResult<Value>>(::LoadSuccess)
            .onErrorReturn(::LoadFailure)
    }

/**
 * A new load event disposes the read still running for the previous one, so only the latest
 * parameter's result is emitted. loadFromDb above keeps every result.
 */
fun <Parameter : Any, Value : Any> loadFromDbSingle(
    loadEventS: Observable<Parameter>,
    dbLoad: (Parameter) -> Single<Value>
): Observable<LoadResult<Value>> =
    loadEventS.switchMapSingle { param ->
        dbLoad(param)
            .map<LoadResult<Value>>(::LoadSuccess)
            .onErrorReturn { LoadFailure(it) }
    }

/**
 * The block runs in one Room transaction, so a throw rolls back all its writes and surfaces as the
 * Completable's error.
 */
fun <D> D.completable(db: RoomDatabase, block: D.() -> Unit): Completable =
    Completable.fromAction { db.runInTransaction(Runnable { block() }) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

/**
 * An empty Maybe yields the given empty value instead of failing with NoSuchElementException.
 */
fun <D, E> D.single(empty: E, block: D.() -> Maybe<E>): Single<E> =
    block()
        .toSingle(empty)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

fun <D, E> D.singleList(block: D.() -> Maybe<List<E>>): Single<List<E>> =
    single(emptyList(), block)

/**
 * An empty list completes at once without calling action.
 */
fun <T> doIfNotEmpty(
    args: List<T>,
    action: (List<T>) -> Completable
): Completable = if (args.isEmpty()) Completable.complete() else action(args)

fun Completable.logDbCall(
    callName: String,
    vararg args: Any?
): Completable =
    doOnSubscribe {
        log("$callName: args: ${args.toList()}", LogLevel.VERBOSE, "db call")
    }
        .doOnComplete {
            log("$callName: success.", LogLevel.VERBOSE, "db call")
        }
        .doOnError { error ->
            log("$callName: error: $error", LogLevel.VERBOSE, "db call")
        }

// Constraint failures get the call context attached; every error is reported before being re-emitted.
fun Completable.wrapConstraintError(
    methodName: String,
    methodArg: Any?
): Completable {
    val message = "SQLite error\nmethod: $methodName\narg: $methodArg"
    // Only constraint errors are wrapped with the method name and argument; other errors are
    // reported unchanged.
    return onErrorResumeNext { error: Throwable ->
        when (error) {
            is SQLiteConstraintException -> IllegalStateException(message, error)

            else -> error
        }.let { mappedError ->
            FirebaseCrashlytics.getInstance().recordException(mappedError)
            Completable.error(mappedError)
        }
    }
}

// One load of loadFromDbSingle for one parameter: the value as LoadSuccess, an error as LoadFailure.
// DbCallbackAdapter (switch index 0) calls it with the dbLoad function.
fun <Parameter : Any, Value : Any> invokeLoadFromDbSingle(
    dbLoad: (Parameter) -> Single<Value>,
    param: Parameter
): Single<LoadResult<Value>> =
    dbLoad(param)
        .map<LoadResult<Value>>(::LoadSuccess)
        .onErrorReturn { LoadFailure(it) }

// One load of loadFromDb for one parameter (DbCallbackAdapter, switch index 1).
fun <Parameter : Any, Value : Any> invokeLoadFromDb(
    dbLoad: (Parameter) -> Maybe<Value>,
    param: Parameter
): Observable<LoadResult<Value>> =
    dbLoad(param)
        .toObservable()
        .map<LoadResult<Value>>(::LoadSuccess)
        .onErrorReturn(::LoadFailure)

// The same load for a dbLoad that gives a Single but is read as a stream of results (DbCallbackAdapter,
// every other switch index).
fun <Parameter : Any, Value : Any> invokeLoadFromDbAlt(
    dbLoad: (Parameter) -> Single<Value>,
    param: Parameter
): Observable<LoadResult<Value>> =
    invokeLoadFromDbSingle(dbLoad, param).toObservable()
