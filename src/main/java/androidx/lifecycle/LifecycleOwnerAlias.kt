package androidx.lifecycle

/** A restored short name: the owner of a Lifecycle. */
typealias s_2 = LifecycleOwner
