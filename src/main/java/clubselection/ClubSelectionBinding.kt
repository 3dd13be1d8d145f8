package clubselection

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.clubs.selection.ClubSelectionScreen
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import io.reactivex.Observable

/**
 * The check-in club selection screen: the club selection screen view, whose states and events it
 * passes through unchanged.
 */
class ClubSelectionBinding(context: Context) : FrameLayout(context), EventSink {

    val screen = ClubSelectionScreen(context).also { addView(it) }

    val toolbar: Toolbar get() = screen.toolbar

    val bottomNavigation: BottomNavigationBar get() = screen.bottomNavigation

    override val eventS: Observable<*> get() = screen.eventS

    override fun accept(t: Any?) = screen.accept(t)

    companion object {
        fun inflate(inflater: LayoutInflater) = ClubSelectionBinding(inflater.context)
    }
}
