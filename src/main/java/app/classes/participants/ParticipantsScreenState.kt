package app.classes.participants

import com.talsatro.nortevan.data.ClassParticipant

/**
 * What the participants screen shows: the named [participants], the number of
 * [anonymousParticipants], and whether a refresh [isLoading].
 */
internal data class ParticipantsScreenState(
    val participants: List<ClassParticipant>,
    val anonymousParticipants: Int,
    val isLoading: Boolean,
)

/** The participants screen's own events. */
internal sealed class ParticipantsViewEvent {
    /** Pull-to-refresh was used. */
    object Refresh : ParticipantsViewEvent()
}
