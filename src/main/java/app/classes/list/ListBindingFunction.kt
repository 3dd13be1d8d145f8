package app.classes.list

import androidx.recyclerview.widget.LinearLayoutManager
import e6.ClassesListBinding

/**
 * Reads the classes list's scroll position on each scroll event: kind 1 the first visible row, 0
 * the last visible one; -1 when no row is visible.
 */
class ListBindingFunction(val binding: ClassesListBinding, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return -1
        return when (kind) {
            1 -> layoutManager.findFirstVisibleItemPosition()
            else -> layoutManager.findLastVisibleItemPosition()
        }
    }
}
