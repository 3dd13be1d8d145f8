/*
 * In single-selection mode returns one current choice or null; otherwise returns the set with
 * newSelection added.
 */
package app.support

fun Set<Enum<*>?>.resolveEnumSelection(
        selectedEnum1: Enum<*>?,
        selectedEnum2: Enum<*>?,
        newSelection: Enum<*>?,
        singleSelectionMode: Boolean,
): Any? = if (singleSelectionMode) {
    when {
        this.contains(selectedEnum1) -> selectedEnum1
        this.contains(selectedEnum2) -> selectedEnum2
        else -> null
    }.let { selectedEnum ->
        when {
            // When the set holds selectedEnum1 and selectedEnum2 is picked, the selection is
            // cleared.
            selectedEnum == selectedEnum1 && newSelection == selectedEnum2 -> null
            newSelection == null -> selectedEnum
            else -> newSelection
        }
    }
} else {
    (if (newSelection != null) (this + newSelection).toList() else this).toSet()
}
