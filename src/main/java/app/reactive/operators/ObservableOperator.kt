package app.reactive.operators

import app.streams.MappedStream
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * [source] run through [mapper] ([kind] 3 maps each item); the same stream as
 * [app.streams.MappedStream].
 */
@Suppress("FunctionName")
fun ObservableOperator(source: ObservableSource<*>, mapper: Any, kind: Int): Observable<Any> =
    MappedStream(source, mapper, kind)
