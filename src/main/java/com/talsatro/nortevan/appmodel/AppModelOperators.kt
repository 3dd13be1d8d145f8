package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import io.reactivex.Observable
import io.reactivex.SingleSource

/**
 * Each value mapped by [mapper] (an app model step that gives a server call) to the call, whose
 * one result is emitted; a new value cancels the call still running.
 */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.switchMapSingle(mapper: io.reactivex.functions.Function<*, *>): Observable<Any> =
    (this as Observable<Any>).switchMapSingle { value -> (mapper as io.reactivex.functions.Function<Any, Any>).apply(value) as SingleSource<Any> }

/** The values of a stream typed as any value: present OptionalValue items unwrapped, absent ones dropped, others kept. */
fun Observable<*>.filterNotNull(): Observable<Any> =
    filter { it !is OptionalValue<*> || it.isPresent() }.map { if (it is OptionalValue<*>) it.get()!! else it }

/** The present values of a stream of OptionalValue items that is typed as a stream of any value. */
@Suppress("UNCHECKED_CAST")
fun app.navigation.RxExtensions.filterPresent(source: Observable<*>): Observable<Any> =
    (source as Observable<OptionalValue<Any>>).filter { it.isPresent() }.map { it.get() }

/** Each value mapped by [mapper] (an app model step that gives a stream) to a stream, all of whose values are merged. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.flatMap(mapper: output.StreamFunctionAdapter): Observable<Any> =
    (this as Observable<Any>).flatMap { value -> mapper.apply(value) as io.reactivex.ObservableSource<Any> }

/** Each value mapped by [mapper] (an app model step that gives a stream) to a stream whose values are emitted until the next value. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.switchMap(mapper: output.StreamFunctionAdapter): Observable<Any> =
    (this as Observable<Any>).switchMap { value -> mapper.apply(value) as io.reactivex.ObservableSource<Any> }
