/*
 * Holds named participants, an anonymous participant count and an optional limit.
 */
package app.classes.participants

import com.talsatro.nortevan.data.ClassParticipant

internal data class State(
    val participants: List<ClassParticipant>,
    val anonymousParticipants: Int,
    val limit: Int?
)
