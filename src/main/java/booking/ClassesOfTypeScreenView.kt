package booking

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.classes.list.ClassesListState
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.classes.list.ClassesListView
import io.reactivex.Observable

/**
 * The screen listing the classes of one type: a toolbar, the classes list and the bottom bar. It
 * draws the list's state and sends the list's events (class taps, day changes) to its model.
 */
class ClassesOfTypeScreenView(context: Context) : LinearLayout(context, null), EventSink {

    val toolbar: Toolbar
    val bottomNavigation: BottomNavigationBar
    private val classesList: ClassesListView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.classes_of_type_screen, this)
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        toolbar = findViewById(R.id.toolbar) ?: throw missingView(R.id.toolbar)
        classesList = findViewById(R.id.classesListView) ?: throw missingView(R.id.classesListView)
        bottomNavigation = findViewById(R.id.bottomNavigation) ?: throw missingView(R.id.bottomNavigation)
    }

    override val eventS: Observable<*>
        get() = classesList.eventS

    /** Only a classes list state is drawn; null empties the list. */
    override fun accept(value: Any?) {
        classesList.accept(value as ClassesListState?)
    }
}
