package ordering

import com.talsatro.nortevan.data.ClassRating

/** The lists' sort orders; [kind] picks one (one kind per call site). */
class IndexedComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Classes to rate, in the order they took place.
        else -> (a as ClassRating).startDate.compareTo((b as ClassRating).startDate)
    }
}
