package classes

import java.time.LocalDate

/*
 * What the classes screen asks of its model (read by classesModelImpl with ofType).
 */

/** Load the schedule again. */
object RefreshClasses

/** Open the classes filters. */
object OpenFilters

/** The filters were closed; the schedule follows the filters chosen. */
object CloseFilters

/** Show the classes of [date]. */
data class SelectDate(val date: LocalDate)

/** Open the details of the class [classId]. */
data class OpenClassDetails(val classId: Long)

/** Open the calendar to pick a day. */
object ShowCalendar

/** Open the selected club. */
object OpenClub

/** Open the classes search. */
object OpenSearch

/** The list reached its end: load the classes of the following days. */
object LoadMore

/** Book a place in the class [classId]. */
data class BookClass(val classId: Long)

/** Cancel the booking of the class [classId]. */
data class CancelBooking(val classId: Long)

/** Join the waiting list of the class [classId]. */
data class JoinWaitingList(val classId: Long)

/** Leave the waiting list of the class [classId]. */
data class LeaveWaitingList(val classId: Long)

/** Book a personal training with the trainer [trainerId]. */
data class BookPt(val trainerId: Long)

/** Open the clubs map. */
object OpenMap

/** Open the settings. */
object OpenSettings

/** The action of the empty classes list (no classes on the chosen day). */
object EmptyClassesAction
