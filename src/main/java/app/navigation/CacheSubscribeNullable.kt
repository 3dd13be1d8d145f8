package app.navigation

import io.reactivex.Observable

/*
 * [cacheSubscribe] and [cacheSubscribeBuffered] for the streams that the merged mappers type as
 * nullable (their items are never null: RxJava does not carry nulls).
 */

@Suppress("UNCHECKED_CAST")
@JvmName("cacheSubscribeNullable")
fun Observable<Any?>.cacheSubscribe(): Observable<Any> = (this as Observable<Any>).cacheSubscribe()

@Suppress("UNCHECKED_CAST")
@JvmName("cacheSubscribeBufferedNullable")
fun Observable<Any?>.cacheSubscribeBuffered(): Observable<Any> = (this as Observable<Any>).cacheSubscribeBuffered()
