package app.navigation

/** A navigation step run for each value a stream hands it (BookingDispatcher's consumer kinds). */
fun interface NavigationHandler {
    fun invoke(value: Any?)
}
