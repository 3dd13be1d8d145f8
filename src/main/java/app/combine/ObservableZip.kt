package app.combine

import io.reactivex.functions.BiFunction

/** Pairs the latest values of two streams: `combineLatest(a, b, ObservableZip.INSTANCE)`. */
class ObservableZip : BiFunction<Any, Any, Pair<Any, Any>> {

    override fun apply(first: Any, second: Any): Pair<Any, Any> = Pair(first, second)

    companion object {
        @JvmField
        val INSTANCE = ObservableZip()
    }
}
