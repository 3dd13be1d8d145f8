package com.talsatro.nortevan.data

import androidx.annotation.DrawableRes
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A booked class or training that overlaps the one being booked, as the overlap dialog lists it. */
data class Session(
    val id: Long,
    val name: String,
    val start: LocalDateTime,
    val end: LocalDateTime,
    val trainerName: String?,
    val trainerPhoto: String?,
    val clubName: String?,
    val clubZone: String?,
    @DrawableRes val icon: Int,
    val bookedFamilyMembersNames: String?,
) {
    /** Start and end time, e.g. "10:00 - 11:15". */
    fun getDisplayTime(): String = "${start.format(TIME)} - ${end.format(TIME)}"

    /** The length in minutes, e.g. "75 min". */
    fun formatDuration(): String = "${Duration.between(start, end).toMinutes()} min"

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
