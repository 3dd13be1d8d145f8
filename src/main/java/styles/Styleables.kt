package styles

/** The attribute sets read from styles. */
object Styleables {
    /** A calendar day's style: insets (left, right, top, bottom), fill, shape, stroke and text colours. */
    @JvmField
    val CalendarItem: IntArray = com.google.android.material.R.styleable.MaterialCalendarItem
}
