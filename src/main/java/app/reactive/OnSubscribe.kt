package app.reactive

import app.emitters.Emitter

/** The source of a stream: called once for each subscriber with that subscriber's [Emitter]. */
fun interface OnSubscribe {
    fun subscribe(emitter: Emitter)
}
