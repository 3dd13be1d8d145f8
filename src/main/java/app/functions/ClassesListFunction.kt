/*
 * Packs two unrelated callbacks into one Function1, with the secondary constructors choosing the
 * kind. Kind 0 ignores the invoked value and builds a push event from the captured message, code
 * and a flag that is true when count is above zero. Kind 1 treats the invoked value as the class
 * list, fills the view's adapter, shows either the recycler or the no-matches group, and stores
 * count and date on the view.
 */
package app.functions

import android.view.View
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.classes.list.ClassesListView
import java.time.LocalDate

class ClassesListFunction private constructor(
    private val kind: Int,
    private val target: Any?,
    private val count: Int,
    private val argument: Any?,
) : Function1<Any?, Any> {

    constructor(view: ClassesListView, count: Int, date: LocalDate?) : this(1, view, count, date)

    constructor(message: String, count: Int, code: Int?) : this(0, message, count, code)

    override fun invoke(value: Any?): Any = when (kind) {
        // Push event built from the captured message and code
        0 -> AppEvent.System.FirebasePush(null, target as String, argument as Int?, count > 0)
        else -> {
            val view = target as ClassesListView
            val date = argument as LocalDate?
            val classes = value as List<*>
            val binding = view.binding
            val classesRecycler = binding.classesRecycler
            view.classesAdapter.items = classes
            // Exactly one of the recycler and the no-matches group is visible, so an empty list
            // shows only the no-matches group.
            classesRecycler.visibility = if (classes.isNotEmpty()) View.VISIBLE else View.GONE
            binding.noMatchesGroup.visibility = if (classes.isEmpty()) View.VISIBLE else View.GONE
            view.count = count
            // The view keeps the date's hash, or 0 when no date was given.
            view.date = date?.hashCode() ?: 0
            Unit
        }
    }
}
