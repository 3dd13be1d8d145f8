package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import io.reactivex.Observable

/**
 * The present values of the optionals that items were paired with (an item paired with the latest
 * value of a stream of optionals, as withLatest gives it); items paired with an absent value are
 * dropped.
 */
fun <A : Any, T : Any> Observable<Pair<A, OptionalValue<T>>>.filterPresent(): Observable<T> =
    filter { it.second.isPresent() }.map { it.second.get() }
