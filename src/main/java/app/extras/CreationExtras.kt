/*
 * Keyed extras live in one insertion-ordered map; equality, hashing and text depend only on it.
 */
package app.extras

abstract class CreationExtras {

    @JvmField
    val map: LinkedHashMap<Any, Any?> = LinkedHashMap()

    final override fun equals(other: Any?) =
        other is CreationExtras && map == other.map

    final override fun hashCode() = map.hashCode()

    final override fun toString() = "CreationExtras(extras=$map)"
}
