// Restored short name of a merged holder class; its timeline case reads the input (c) and config (d).
package androidx.appcompat.widget

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
import java.util.Collections
import lifecycle.LifecycleComponent

/**
 * A merged holder: [kind] selects the case; [c] and [d] are the values it holds.
 *
 * The (kind, byte) constructor makes the lifecycle fragments' helper: [c] is then the map of
 * registered components by key, [b] the last lifecycle step reached (1 create, 2 start, 3 resume,
 * 4 stop, 5 destroy; 0 before create) and [d] the Bundle the fragment was created with.
 */
class c0_2(@JvmField val kind: Int) {
    constructor(kind: Int, unused: Byte) : this(kind) {
        c = Collections.synchronizedMap(ArrayMap<String, LifecycleComponent>())
    }

    @JvmField
    var b: Int = 0

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @Suppress("UNCHECKED_CAST")
    private val components: MutableMap<String, LifecycleComponent>
        get() = c as MutableMap<String, LifecycleComponent>

    /**
     * Registers [component] under its key. A component added after create is brought up to the
     * step already reached, on the main thread.
     */
    fun j(component: LifecycleComponent) {
        val key = COMPONENT_KEY
        require(!components.containsKey(key)) { "LifecycleCallback with tag $key already added to this fragment." }
        components[key] = component
        if (b > 0) {
            Handler(Looper.getMainLooper()).post {
                if (b > 0) component.restoreState((d as Bundle?)?.getBundle(key))
                if (b >= 2) {
                    component.started = true
                    component.activate()
                }
                if (b >= 3) component.activate()
                if (b >= 4) component.deactivate()
            }
        }
    }

    /** On create: keeps [savedState] and gives each component the bundle it saved. */
    fun k(savedState: Bundle?) {
        b = 1
        d = savedState
        for ((key, component) in components) {
            component.restoreState(savedState?.getBundle(key))
        }
    }

    /** Passes an activity result to every component. */
    fun m(requestCode: Int, resultCode: Int, data: Intent?) {
        for (component in components.values) {
            component.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** Saves each component's state in a bundle of its own, under its key in [outState]. */
    fun n(outState: Bundle?) {
        if (outState == null) return
        for ((key, component) in components) {
            val state = Bundle()
            component.saveState(state)
            outState.putBundle(key, state)
        }
    }

    private companion object {
        /** The key components are registered and looked up under. */
        const val COMPONENT_KEY = "ConnectionlessLifecycleHelper"
    }
}
