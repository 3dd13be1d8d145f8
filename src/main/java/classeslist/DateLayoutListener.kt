package classeslist

import android.view.ViewTreeObserver
import com.talsatro.nortevan.classes.list.ClassesListView
import com.talsatro.nortevan.classes.list.ListScroller
import java.time.LocalDate

/**
 * Once the classes list has been laid out with its rows, scrolls it to the first row of [date]
 * (the day picked in the calendar). Runs once: it removes itself on the first layout pass.
 */
class DateLayoutListener(
    private val view: ClassesListView,
    private val date: LocalDate
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val position = view.adapter.currentList.indexOfFirst { it.date == date }
        // A day with no row leaves the list where it is.
        if (position >= 0) ListScroller(view.binding.recyclerView).scrollTo(position)
    }
}
