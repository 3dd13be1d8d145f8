package app.functions

import androidx.recyclerview.widget.ListAdapter
import app.classes.list.ClassesAdapter
import com.talsatro.nortevan.classes.list.ClassesListView

/*
 * The parts of the classes list view that ClassesListFunction renders into, under the names it
 * uses.
 */

/** The list's adapter. */
val ClassesListView.classesAdapter: ClassesAdapter
    get() = adapter

/** The classes the adapter shows; setting them hands a new list to the adapter. */
@Suppress("UNCHECKED_CAST")
var ClassesAdapter.items: List<*>
    get() = currentList
    set(value) = (this as ListAdapter<Any?, *>).submitList(value as List<Any?>)

/** The number the view keeps of the last list it showed. */
var ClassesListView.count: Int
    get() = lastListHash ?: 0
    set(value) {
        lastListHash = value
    }

/** The hash of the date of the last list it showed (0 without a date). */
var ClassesListView.date: Int
    get() = lastDateHash ?: 0
    set(value) {
        lastDateHash = value
    }
