package app.participants

import android.view.View
import app.navigation.BaseViewHolder

/** The header row of the participants list; its content is fixed in its layout. */
class ParticipantsHeaderViewHolder(itemView: View) : BaseViewHolder(itemView)
