package slots

/** A row of the free slots list that belongs to one day: [key] is that day. */
interface SlotItem {
    fun key(): Any
}

/** The free slots list was scrolled to the slots of the day [key]. */
data class SlotClicked(val key: Any)

/** The group of slots [groupKey] (its day) was tapped. */
data class GroupClicked(val groupKey: Any)
