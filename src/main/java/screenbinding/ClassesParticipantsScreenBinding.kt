package screenbinding

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The views of the class participants screen. */
class ClassesParticipantsScreenBinding(
    val participantsRecycler: RecyclerView,
    val swipeToRefresh: SwipeRefreshLayout,
    val toolbar: Toolbar,
)
