package app.callbacks

import io.reactivex.functions.Consumer

/** Hands each value to [handler]; [kind] names the place that made it. */
class HandlerCallback(val kind: Int, private val handler: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        handler(value)
    }
}
