package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * An observer of [owner]'s lifecycle; [kind] tells the call sites apart. Kind 0 (a screen adds it
 * to its own lifecycle): the call site does not say what it reacts to, so it only lets go of the
 * screen, removing itself once the screen is destroyed.
 */
class LifecycleObserverAdapter(val kind: Int, private val owner: LifecycleOwner) : LifecycleObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) owner.lifecycle.removeObserver(this)
    }
}
