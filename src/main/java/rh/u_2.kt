// Restored short name of Kotlin's empty set (kotlin.collections.EmptySet), as the sources use it.
package rh

object u_2 {

    @JvmField
    val X: Set<Nothing> = emptySet()
}
