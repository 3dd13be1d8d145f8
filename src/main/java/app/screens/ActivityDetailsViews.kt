package app.screens

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LoaderBinding
import com.talsatro.nortevan.bottombar.BottomNavigationBar

/** The views of the activity details screen, bound once. */
class ActivityDetailsViews(
    val description: FrameLayout,
    val date: TextView,
    val icon: ImageView,
    val title: TextView,
    val header: FrameLayout,
    val logo: ImageView,
    val statsRecycler: RecyclerView,
    val bottomNavigation: BottomNavigationBar,
    val loader: LoaderBinding,
    val clubVisitLogo: ImageView,
)
