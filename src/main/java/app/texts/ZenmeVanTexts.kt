package app.texts

import app.zenmevan.HoursFormatter

/** Texts of the club's opening hours. */
object ZenmeVanTexts {
    /** The hours of a club open all day: from midnight to midnight (as HoursFormatter writes them). */
    fun openAllDayText(): String =
        "${HoursFormatter.openText(null, null, false, true)} - ${HoursFormatter.closeText(null, null, false, true)}"
}
