package app.observables

import app.streams.MappedStream
import io.reactivex.Observable
import io.reactivex.ObservableSource

/** The items of [source] mapped by [mapper]; [kind] 3 is a plain map (see [MappedStream]). */
@Suppress("FunctionName")
fun Subscription(source: ObservableSource<*>, mapper: (Any?) -> Any?, kind: Int): Observable<Any> =
    MappedStream(source, mapper, kind)
