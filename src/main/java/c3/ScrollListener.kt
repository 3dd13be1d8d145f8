package c3

import androidx.recyclerview.widget.RecyclerView
import app.navigation.emitValue
import classes.LoadMore
import com.talsatro.nortevan.classes.list.ClassesListView

/**
 * Scroll handling of a list, chosen by [kind]: 1 asks the classes list's model for more classes
 * once the list cannot scroll further down.
 */
class ScrollListener(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 1 && dy > 0 && !recyclerView.canScrollVertically(1)) {
            (target as ClassesListView).eventS.emitValue(LoadMore)
        }
    }
}
