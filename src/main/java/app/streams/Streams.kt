package app.streams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** Calls [fn], which is an Rx Function or Predicate or a Kotlin lambda, with [value]. */
@Suppress("UNCHECKED_CAST")
internal fun applyStreamFunction(fn: Any, value: Any): Any? = when (fn) {
    is Function<*, *> -> (fn as Function<Any, Any>).apply(value)
    is Predicate<*> -> (fn as Predicate<Any>).test(value)
    else -> (fn as (Any?) -> Any?).invoke(value)
}

/**
 * [source] run through [mapper]: [kind] 3 maps every item, 1 switches to the Single that the
 * mapper returns for the latest item, any other kind flat-maps the returned sources.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun MappedStream(source: ObservableSource<*>, mapper: Any, kind: Int): Observable<Any> {
    val items = Observable.wrap(source as ObservableSource<Any>)
    return when (kind) {
        3 -> items.map { applyStreamFunction(mapper, it)!! }
        1 -> items.switchMapSingle { applyStreamFunction(mapper, it) as SingleSource<Any> }
        else -> items.flatMap { applyStreamFunction(mapper, it) as ObservableSource<Any> }
    }
}

/** The items of [source] that [predicate] accepts; [kind] is the merged class id. */
@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
fun FilterStream(source: ObservableSource<*>, predicate: Any, kind: Int): Observable<Any> =
    Observable.wrap(source as ObservableSource<Any>).filter { applyStreamFunction(predicate, it) as Boolean }

/** Every item of every source, as one event stream. */
@Suppress("UNCHECKED_CAST")
fun mergeEvents(vararg sources: ObservableSource<*>): Observable<Any> =
    Observable.mergeArray(*(sources as Array<ObservableSource<Any>>))

object Streams {
    /** Every item of every source, as one stream. */
    fun merge(vararg sources: ObservableSource<*>): Observable<Any> = mergeEvents(*sources)
}

object StreamUtils {
    /** Every item of every source, as one stream. */
    @JvmStatic
    fun merge(vararg sources: ObservableSource<*>): Observable<Any> = mergeEvents(*sources)

    /** The list's items, one by one; nulls are skipped. */
    @JvmStatic
    fun fromList(list: List<*>): Observable<Any> = Observable.fromIterable(list.filterNotNull())
}

/** The same as [MappedStream]. */
@Suppress("FunctionName")
fun MappedObservable(source: ObservableSource<*>, mapper: Any, kind: Int): Observable<Any> =
    MappedStream(source, mapper, kind)
