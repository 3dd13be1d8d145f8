package app.lifecycle

/** A screen whose lifecycle others observe. */
typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
