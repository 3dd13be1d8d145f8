package participants

import app.classes.participants.ParticipantItem

/** A placeholder icon for an anonymous participant; every placeholder is alike. */
class EmptyParticipantItem : ParticipantItem() {
    override val id: Long
        get() = ANONYMOUS_ID

    override fun equals(other: Any?): Boolean = other is EmptyParticipantItem

    override fun hashCode(): Int = ANONYMOUS_ID.hashCode()

    companion object {
        /** The id of every placeholder (no participant has a negative id). */
        const val ANONYMOUS_ID = -2L
    }
}

/** The "+N" icon for the participants that are not drawn. */
typealias MoreParticipantsItem = app.classes.participants.RestOfItemsItem

/** The participant icons' state: the participants shown, how many others there are, and the limit. */
internal typealias ParticipantsIconsState = app.classes.participants.State
