/*
 * Turns a click (Unit) into an event for one class: mode 0 gives StartClassDetails, 1 and 2 give
 * StartBooking, and any other value gives StartCancellingBooking.
 */
package app.classes.list

import com.talsatro.nortevan.data.ClassesDetails

class ClassesDetailsMapper(val details: ClassesDetails, val mode: Int) : (Unit) -> Any {
    override fun invoke(p: Unit): Any = when (mode) {
        0 -> StartClassDetails(details)
        1 -> StartBooking(details.id)
        2 -> StartBooking(details.id)
        else -> StartCancellingBooking(details.id)
    }
}
