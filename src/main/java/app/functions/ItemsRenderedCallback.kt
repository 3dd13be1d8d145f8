package app.functions

import app.classes.list.ListRendered
import app.navigation.emitValue
import com.talsatro.nortevan.classes.list.ClassesListView
import java.time.LocalDate

/**
 * Runs after the classes list showed a new state: remembers the state's items hash and date, so
 * the same state is not prepared again, and tells that the list was drawn.
 */
class ItemsRenderedCallback(
    val view: ClassesListView,
    val itemsHash: Int,
    val date: LocalDate?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        view.lastListHash = itemsHash
        view.lastDateHash = date?.hashCode()
        view.eventS.emitValue(ListRendered)
        return Unit
    }
}
