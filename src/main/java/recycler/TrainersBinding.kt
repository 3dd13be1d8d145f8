package recycler

import androidx.recyclerview.widget.RecyclerView

/** The view of club_trainers_tab: the list of the club's trainers. */
class TrainersBinding(val trainersView: RecyclerView)
