// Restored short names of Firebase's component types, as the sources use them.
package jd

/** Builds a component from its container. */
typealias f_2<T> = com.google.firebase.components.ComponentFactory<T>
