/*
 * Event payload naming a slot by its start time as text; equality compares the strings exactly, so
 * differently formatted equal instants differ.
 */
package trainer

class SelectSlot(val startDateTime: String) : BiTransform() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectSlot) return false

        if (startDateTime != other.startDateTime) return false

        return true
    }

    override fun hashCode(): Int {
        return startDateTime.hashCode()
    }

    override fun toString(): String {
        return "SelectSlot(startDateTime=$startDateTime)"
    }
}
