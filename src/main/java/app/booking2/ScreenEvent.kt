package app.booking2

/**
 * The events the classes screen sends: a day chosen in the calendar, a day whose classes should
 * load, and a class whose details were chosen.
 */
sealed class ScreenEvent
