package app.classes.list

import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import java.time.LocalDate

/** A row of the classes list: the class [details] with its bookings; [isFavourite] marks a favourite class. */
data class ClassesItem(val details: ClassesDetailsWithBookings, val isFavourite: Boolean) : Booking() {
    override val id: Long get() = details.details.id

    override fun getDate(): LocalDate = details.details.startDateTime.toLocalDate()
}

/**
 * The header of the day [day] in the classes list: the weekday's name [dayName] and the date as
 * shown, [displayDate]. Its id is negative, so it never equals a class's id.
 */
data class DayItem(val day: LocalDate, val dayName: String, val displayDate: String) : Booking() {
    override val id: Long get() = -day.toEpochDay() - 1

    override fun getDate(): LocalDate = day
}
