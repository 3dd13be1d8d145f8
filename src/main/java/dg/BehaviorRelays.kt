// The files construct BehaviorRelay (dg.c_2) directly; its constructor is package-private.
package dg

/** A new, empty BehaviorRelay. */
fun c_2(): com.jakewharton.rxrelay2.BehaviorRelay<Any> = com.jakewharton.rxrelay2.BehaviorRelay.create()
