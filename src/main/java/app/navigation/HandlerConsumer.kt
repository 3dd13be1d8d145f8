package app.navigation

import io.reactivex.functions.Consumer

/** Hands each value to [handler]; [kind] names the place that made it. */
class HandlerConsumer(private val handler: (Any?) -> Unit, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        handler(value)
    }
}
