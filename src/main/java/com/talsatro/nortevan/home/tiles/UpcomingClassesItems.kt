package com.talsatro.nortevan.home.tiles

import app.support.ClassDetailsItem
import tileitems.ClassesListItem

/** The home tile's button to book a class was tapped. */
object BookClassClicked

/** The class of the upcoming classes tile was tapped: the event Home reads, with the class's id. */
typealias ClassIdClickEvent = app.classes.ui.UpcomingClassEvent

/** A row of the upcoming classes tile: the class [id] and its texts, null when it has none. */
data class UpcomingClassesItem(val id: Long, val details: ClassDetailsItem?) {
    /** Only rows with texts open the class. */
    val hasDetails: Boolean get() = details != null
}

/** Texts for a row without details: all empty. */
fun ClassDetailsItem?.orEmpty(): ClassDetailsItem = this ?: ClassDetailsItem("", "", "", "", null, null)

/** Whether the rows show the extended class details: the state's third flag. */
val ClassesState.extendedDetails: Boolean get() = classRatingEnabled

/** The class of an upcoming booking (a FullClassesDetailsWithBookings, which the state's rows are). */
val Any.details: com.talsatro.nortevan.data.ClassesDetails
    get() = (this as com.talsatro.nortevan.data.FullClassesDetailsWithBookings).details
