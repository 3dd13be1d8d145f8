package app.booking

/**
 * A row of the booked trainings list: a day header or a booked training. The id keeps rows apart
 * across list updates.
 */
sealed class BookingItem {
    abstract val id: Long
}
