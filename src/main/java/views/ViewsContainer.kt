package views

import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.classes.list.ClassesListView
import com.talsatro.nortevan.widget.CalendarView

/** The views of the classes screen's layout, kept after the screen is built. */
class ViewsContainer(
    val appBarLayout: AppBarLayout,
    val bottomNavigation: BottomNavigationBar,
    val calendarView: CalendarView,
    val classesListView: ClassesListView,
    val collapsingToolbar: CollapsingToolbarLayout,
    val searchView: SearchView,
    val swipeToRefresh: SwipeRefreshLayout,
    val toolbar: Toolbar
)
