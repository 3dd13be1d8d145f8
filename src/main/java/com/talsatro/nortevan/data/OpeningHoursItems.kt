package com.talsatro.nortevan.data

import java.time.Instant

/**
 * One day of a club's weekly opening hours: [dayNumber] orders the days, and each open text goes
 * with the close text at the same index.
 */
data class OpeningHoursItem(
    val dayNumber: Int,
    val dayName: String,
    val openTexts: List<String>,
    val closeTexts: List<String>,
)

/** A holiday or other change of a club's hours from [dateFrom] to [dateTo]; [dateFormatted] shows the dates. */
data class OpeningHoursExceptionItem(
    val dateFrom: Instant,
    val dateTo: Instant,
    val dateFormatted: String,
    val openText: String,
    val closeText: String,
)
