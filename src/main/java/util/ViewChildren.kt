package util

import android.view.View
import android.view.ViewGroup

/**
 * The direct children of [group], in layout order, read when iterated. [kind] tells the call
 * sites apart.
 */
class ViewChildren(val kind: Int, private val group: ViewGroup) : Iterable<View> {

    override fun iterator(): Iterator<View> = (0 until group.childCount).map { group.getChildAt(it) }.iterator()
}
