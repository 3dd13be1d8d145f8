package app.classes.participants

import com.talsatro.nortevan.data.ClassParticipant

/** A row of the participants' icons; [id] is its stable id. */
abstract class ParticipantItem {
    abstract val id: Long
}

/** A participant who does not show a photo or name: the placeholder icon that ParticipantsIcons adds. */
typealias ParticipantAnonymousItem = participants.EmptyParticipantItem

/** The "+N" icon for the participants that are not drawn. */
data class RestOfItemsItem(val numberOfRestOfItems: Int) : ParticipantItem() {
    override val id: Long
        get() = -1L
}

/** The participants' number icon, the same row as [RestOfItemsItem]. */
typealias ParticipantNumberItem = RestOfItemsItem

/** The participants screen's state (the model's combiner gives the attendees not named as [freeSpots], and the loading flag). */
internal fun ParticipantsState(freeSpots: Int, participants: List<ClassParticipant>, isLoading: Boolean) =
    ParticipantsScreenState(participants, freeSpots, isLoading)

/** The user tapped a participant's Instagram link. */
object InstagramEvent
