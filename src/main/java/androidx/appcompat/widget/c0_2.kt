// Restored short name of a merged holder class; its timeline case reads the input (c) and config (d).
package androidx.appcompat.widget

/** A merged holder: [kind] selects the case; [c] and [d] are the values it holds. */
class c0_2(@JvmField val kind: Int) {
    constructor(kind: Int, unused: Byte) : this(kind)

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null
}
