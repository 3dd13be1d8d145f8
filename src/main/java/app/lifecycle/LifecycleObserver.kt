package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.ObservableEmitter

/** Observes every lifecycle event of a screen. */
interface LifecycleObserver : LifecycleEventObserver

/**
 * Passes each lifecycle event of the observed screen to [emitter]; [kind] 1 sends the event
 * itself.
 */
class LifecycleEventEmitter(
    val kind: Int,
    private val emitter: ObservableEmitter<Any>,
) : LifecycleObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        emitter.onNext(event)
    }
}
