// Restored short name of Kotlin's empty list (kotlin.collections.EmptyList), as the sources use it.
package rh

object s_2 {

    @JvmField
    val X: List<Nothing> = emptyList()
}
