package app.layouts

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.nortevan.bottombar.BottomNavigationBar

/**
 * The views of the integrations screen: the available and connected lists, the header above the
 * connected ones, the refresh layout and the bars. [kind] is the merged class's number and picks
 * nothing here.
 */
class GoalWizardBinding(
    val availableRecycler: RecyclerView,
    val bottomNavigation: BottomNavigationBar,
    val connectedHeader: TextView,
    val connectedRecycler: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
    val toolbar: Toolbar,
    val kind: Int,
)
