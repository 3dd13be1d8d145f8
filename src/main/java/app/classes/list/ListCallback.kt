package app.classes.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.talsatro.nortevan.classes.list.ClassesListView

/**
 * The classes list's own steps, chosen by [kind]: 0 and 2 give the day of the row at a position
 * (the last and the first visible one); 1 shows prepared rows (a Pair of the rows and the index of
 * the selected day's first row) and scrolls that row to the top.
 */
class ListCallback(val view: ClassesListView, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> {
            val (rows, index) = value as Pair<List<Booking>, Int>
            view.adapter.submitList(rows) {
                if (index >= 0) {
                    (view.binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                }
            }
            Unit
        }
        else -> view.adapter.currentList[value as Int].date
    }
}
