package app.rx.sources

import io.reactivex.Observable

/** The latest items of [sources] combined by [combiner] (RxJava's combineLatest); flags ignored. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun CombineStream(
    flags: Int,
    sources: Iterable<Observable<Any>>,
    combiner: io.reactivex.functions.Function<in Array<Any>, out Any>,
): Observable<Any> = Observable.combineLatest(sources, combiner)
