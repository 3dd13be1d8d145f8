package utils

import app.navigation.OptionalValue
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/*
 * Stream helpers of the app model's state factories (RxJava 2): events are shared without replay,
 * states are shared with the last one replayed.
 */

/** The values of the present items; absent ones are dropped. */
fun <T : Any> Observable<out OptionalValue<T>>.filterPresent(): Observable<T> =
    filter { it.isPresent() }.map { it.get() }

/** One upstream subscription for all readers; items are events, nothing is replayed. */
fun <T : Any> Observable<T>.shareEvents(): Observable<T> = share()

/** One upstream subscription for all readers; a late reader gets the current state first. */
fun <T : Any> Observable<T>.shareState(): Observable<T> = replay(1).refCount()

/**
 * Each item paired with the latest access token of [tokenS] (a token or an optional token); the
 * pair is absent while there is no token.
 */
fun <T : Any> Observable<T>.withToken(tokenS: Observable<*>): Observable<OptionalValue<Pair<T, String>>> =
    withLatestFrom(tokenS, BiFunction { item: T, token: Any ->
        val value = if (token is OptionalValue<*>) token.value else token
        OptionalValue((value as String?)?.let { Pair(item, it) })
    })
