package app.lifecycle

import app.tracking.Emitter

/** Told when a run of events starts and when it ends, with the emitter it goes to. */
interface Lifecycle {
    fun onStart(emitter: Emitter)

    fun onComplete(emitter: Emitter)
}
