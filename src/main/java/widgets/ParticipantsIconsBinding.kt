package widgets

import androidx.recyclerview.widget.RecyclerView

/** The view of the participants icons row. */
class ParticipantsIconsBinding(val recyclerView: RecyclerView)
