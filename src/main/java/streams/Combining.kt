package streams

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/** Pairs the items of two zipped or combined streams. [kind] tells the call sites apart. */
class ZipCombiner(val kind: Int) : BiFunction<Any, Any, Pair<Any, Any>> {
    override fun apply(t1: Any, t2: Any): Pair<Any, Any> = Pair(t1, t2)
}

/** [source] shared, with its latest item replayed to each new reader. */
fun <T : Any> latestValue(source: Observable<T>): Observable<T> = source.replay(1).refCount()
