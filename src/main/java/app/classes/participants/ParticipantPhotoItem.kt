/*
 * Wraps a class participant as a list item whose id is that participant's id.
 */
package app.classes.participants

import com.talsatro.nortevan.data.ClassParticipant

internal data class ParticipantPhotoItem(val participant: ClassParticipant) : ParticipantItem() {
    override val id: Long
        get() = participant.id
}
