/*
 * Holds an enabled flag, an owner, a kind code, an optional callback and a listener list; each
 * secondary constructor fixes enabled and sets kind.
 */
package app.timeline

import app.fragment.FragmentManager
import app.wiring.EdgeToEdgeActivity

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.FunctionReferenceImpl

class ListenerHolder(var enabled: Boolean) {

    constructor(owner: EdgeToEdgeActivity, kind: Int) : this(true) {
        this.kind = kind
        this.owner = owner
    }

    var callback: FunctionReferenceImpl? = null

    var kind: Int =
        0

    var owner: Any? = null
    /**
     * Copy-on-write lets listeners be added or removed while being iterated.
     */
    val listeners = CopyOnWriteArrayList<Any?>()

    constructor(owner: FragmentManager) : this(false) {
        kind = 8
        this.owner = owner
    }

}
