package com.talsatro.nortevan.data

/**
 * The home club tile: [peopleInTheClub] is null while the count is unknown, [clubLimit] while the
 * club sets no limit. After today's hours are over ([isAfterOpeningHours]) tomorrow's are shown.
 */
data class HomeClubInfo(
    val id: Long,
    val name: String,
    val isOpenNow: Boolean,
    val isAfterOpeningHours: Boolean,
    val openingHoursToday: List<String>,
    val openingHoursTomorrow: List<String>,
    val peopleInTheClub: Int?,
    val clubLimit: Int?,
) {
    /** Whether the hours the tile shows (today's, or tomorrow's once today's are over) exist. */
    fun hasOpeningHoursToShow(): Boolean =
        (if (isAfterOpeningHours) openingHoursTomorrow else openingHoursToday).isNotEmpty()
}
