// Restored short name of a database step that the app's merged lambdas hand on, filed under a
// library package by the built app's merging.
package androidx.room

/** A step run on the database for the value it is given; it returns what it makes of it. */
typealias e0_2 = (Any?) -> Any?
