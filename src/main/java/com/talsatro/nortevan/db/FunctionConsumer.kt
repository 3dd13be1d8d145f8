package com.talsatro.nortevan.db

import io.reactivex.functions.Consumer

/** A Consumer that hands each value to [onNext] ([kind] 4: subscribeNext's value handler). */
class FunctionConsumer(private val onNext: (Any?) -> Any?, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        onNext(value)
    }
}
