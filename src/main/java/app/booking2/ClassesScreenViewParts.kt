package app.booking2

import app.booking.overlap.OverlappingSessionsDialog
import app.classes.list.ClassesListState
import com.talsatro.nortevan.classes.list.ClassesListView
import io.reactivex.Observable
import torrerex.PtOverlapState
import torrerex.TorreRexDialogHandler

/*
 * What ClassesScreenView reads from its child views, under the names it uses.
 */

/** The overlapping sessions dialog's events. */
internal val OverlappingSessionsDialog.eventHandler: Observable<Any>
    get() = eventS

/** The personal training dialog's button events. */
val TorreRexDialogHandler.eventHandler: Observable<Any>
    get() = eventS

/** Draws the overlap of a class with a booked personal training. */
fun TorreRexDialogHandler.renderOverlapState(state: PtOverlapState?) = renderOverlap(state)

/** Draws [state] (null: an empty list). */
fun ClassesListView.render(state: ClassesListState?) = renderState(state)

/** Scrolls the list to the first row of [date] (a LocalDate, as the screen's cached date stream gives it) when that row is off screen; a date with no rows leaves it. */
fun ClassesListView.scrollToDate(date: Any?) {
    val index = adapter.currentList.indexOfFirst { it.date == date }
    if (index >= 0) recyclerViewHelper.scrollTo(index)
}
