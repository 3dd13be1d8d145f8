package app.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The views of trainings_screen that the personal training booking screen keeps; the bottom
 * navigation bar is kept as a plain view, which is all its binder needs.
 */
class TrainingsScreenBinding(
    val bottomNavigation: View,
    val toolbar: Toolbar,
    val group: Group,
    val recycler: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
)
