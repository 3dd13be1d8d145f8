// Restored short names of Firebase's component types, as the sources use them.
package r

typealias m1_2 = com.google.firebase.components.ComponentContainer
