package app.databinding

import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.nortevan.bottombar.BottomNavigationBar

/** The views of trainers_screen that the trainers screen keeps. */
class TrainersScreenBinding(
    val bottomNavigation: BottomNavigationBar,
    val emptyTrainersGroup: Group,
    val toolbar: Toolbar,
    val clubName: TextView,
    val clubSelectorBackground: View,
    val trainersList: RecyclerView,
    val trainersSearchView: SearchView,
    val trainersSwipeToRefresh: SwipeRefreshLayout,
)
