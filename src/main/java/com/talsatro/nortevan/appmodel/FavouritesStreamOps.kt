package com.talsatro.nortevan.appmodel

import app.output.j3_2
import io.reactivex.Observable
import io.reactivex.SingleSource
import output.ClubFunctionAdapter

/*
 * flatMapSingle for the adapters of the favourites and club activities streams, whose functions
 * answer a Single for each item (RxJava's own overload wants a Function typed to SingleSource).
 */

@Suppress("UNCHECKED_CAST")
fun Observable<*>.flatMapSingle(call: j3_2): Observable<Any> =
    (this as Observable<Any>).flatMapSingle { call.apply(it) as SingleSource<Any> }

@Suppress("UNCHECKED_CAST")
fun Observable<*>.flatMapSingle(call: ClubFunctionAdapter): Observable<Any> =
    (this as Observable<Any>).flatMapSingle { call.apply(it) as SingleSource<Any> }
