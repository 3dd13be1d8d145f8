package app.classes.participants

import android.view.View
import com.talsatro.nortevan.classes.details.participants.ParticipantsIcons

/** The "+N" icon of the participants row; the icons view is not needed to draw it. */
internal fun RestOfItemsViewHolder(icons: ParticipantsIcons, itemView: View): RestOfItemsViewHolder =
    RestOfItemsViewHolder(itemView)
