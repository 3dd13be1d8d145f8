package app.sorting

import com.talsatro.nortevan.data.TorreRexGroupedSlots
import java.time.ZonedDateTime

/**
 * Orders list items; [kind] picks the key. Kind 3 orders grouped personal training slots by their
 * start; every other kind orders comparable values (numbers, texts) naturally.
 */
class ItemComparator(val kind: Int = 0) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        3 -> ZonedDateTime.parse((first as TorreRexGroupedSlots).startDateTime)
            .compareTo(ZonedDateTime.parse((second as TorreRexGroupedSlots).startDateTime))
        else -> compareValues(first as Comparable<Any>?, second as Comparable<Any>?)
    }
}
