package e6

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

/** The views of the classes list that the list reads again after binding. */
class ClassesListBinding(val recyclerView: RecyclerView, val noMatchesGroup: Group) {
    /** [recyclerView], under the name the list renderer reads. */
    val classesRecycler: RecyclerView get() = recyclerView
}
