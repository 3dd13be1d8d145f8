package recycler

import androidx.recyclerview.widget.RecyclerView
import support.addDividerDecoration

/** Decorates a list with the app's divider between its rows. [kind] tells the call sites apart. */
class RecyclerDecorator(val kind: Int) {
    fun attachTo(list: RecyclerView) = list.addDividerDecoration()
}
