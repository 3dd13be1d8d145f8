package booking

/** The classes screen's lifecycle and toolbar events. */
sealed class ClassesScreenEvent

/** The screen was created: load the classes, optionally of the class [classId]. */
data class Load(val classId: Long?) : ClassesScreenEvent()

/** The screen started (also on coming back from the background). */
object Start : ClassesScreenEvent()

/** The filter action was tapped. */
object ShowFilter : ClassesScreenEvent()

/** The classes-of-type screen started. */
object ScreenStarted : ClassesScreenEvent()

/** A booking that is still running; the only booking state the welcome screen shows. */
object BookingInProgressState
