package app.participants

/** The events of the class participants screen. */
sealed class ParticipantsEvent {
    /** The list was pulled to refresh. */
    object Refresh : ParticipantsEvent()

    /** A participant's Instagram link [link] was tapped. */
    data class ShowInstagramProfile(val link: String) : ParticipantsEvent()
}
