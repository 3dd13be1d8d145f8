package app.wiring

import app.booking2.ClassesListEvent
import app.booking2.LoadClassesDetails
import app.booking2.SelectDay
import app.classes.list.ClassSelected
import app.classes.list.StartBooking
import app.classes.list.StartCancellingBooking
import io.reactivex.Observable

/**
 * The classes screen's events (ClassesActivity's booking.* events and ClassesScreenView's
 * ScreenEvents) as the classes.* events that classesModelImpl reads; the others pass unchanged.
 */
fun classesScreenEvents(events: Observable<*>): Observable<Any> = events.map<Any> { event ->
    when (event) {
        is booking.ShowFilter -> classes.OpenFilters
        is LoadClassesDetails -> classes.RefreshClasses
        is SelectDay -> classes.SelectDate(event.date)
        is ClassesListEvent -> when (val inner = event.event) {
            is ClassSelected -> classes.OpenClassDetails(inner.details.id)
            is StartBooking -> classes.BookClass(inner.classId)
            is StartCancellingBooking -> classes.CancelBooking(inner.classId)
            else -> inner
        }
        else -> event
    }
}
