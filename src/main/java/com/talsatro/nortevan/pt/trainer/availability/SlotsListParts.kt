package com.talsatro.nortevan.pt.trainer.availability

import app.availability.SlotsHeader
import app.contracts.MultiTypeAdapter
import java.time.LocalDate
import java.time.LocalDateTime

/** The events of the list's rows, as the slots list forwards them. */
val MultiTypeAdapter.events get() = itemClicks

/** Shows [items] in the list, diffed against the rows shown now. */
fun MultiTypeAdapter.setItems(items: List<Any>) = submitList(items)

/** The position of the header of [date] in the list, or -1 when that day has no header. */
fun MultiTypeAdapter.getHeaderPositionForDate(date: LocalDate): Int =
    currentList.indexOfFirst { it is SlotsHeader && it.date == date }

/** The day of a slot's start, given as zoned ISO text (e.g. "2024-05-10T09:30:00Z"), in its own zone. */
fun String.toLocalDate(): LocalDate = java.time.ZonedDateTime.parse(this).toLocalDate()
