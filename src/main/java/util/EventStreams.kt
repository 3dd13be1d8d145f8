package util

import io.reactivex.functions.Consumer

/** Handing single events to a screen's or model's event relay. */
object EventStreams {

    /** Hands [event] to [target]. */
    @JvmStatic
    fun <T : Any> emit(target: Consumer<in T>, event: T) {
        target.accept(event)
    }
}
