package app.classes.participants

import android.view.View
import app.navigation.BaseViewHolder
import com.talsatro.nortevan.classes.details.participants.ParticipantsIcons

/**
 * One participant who shows no photo: the layout's placeholder icon, the same for every such
 * participant, so nothing is bound.
 */
internal class AnonymousParticipantViewHolder(val icons: ParticipantsIcons, itemView: View) :
    BaseViewHolder(itemView)
