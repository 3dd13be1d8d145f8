/*
 * Shows a club list under a toolbar and a bottom navigation bar, and passes the list view's events
 * on through its own eventS after mapping each one through a SwitchDelegate. State arrives through
 * accept, which hands the state's clubs to the list view.
 */
package app.clubs.selection

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.booking.EventMapper
import app.databinding.ClubSelectionScreenBinding
import app.delegate2.SwitchDelegate
import app.flow.EventSubject
import app.navigation.subscribeWith
import app.streams.MappedStream
import app.support.inflate
import app.support.setScreenTitle
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.clubs.ClubListView
import com.nortevan.perfectgymgo2.babelgroup.R

class ClubSelectionScreen(context: Context) : ConstraintLayout(context, null), EventSink {

    override val eventS = EventSubject()

    val binding: ClubSelectionScreenBinding

    init {
        inflate(R.layout.club_selection_screen, true)
        // Binding has to follow inflate, because bind looks up the children that the inflate call
        // has just attached to this view.
        binding = ClubSelectionScreenBinding.bind(this)

        binding.apply {
            (toolbar as Toolbar).setScreenTitle(R.string.android_trainers_filter_screen_title)

            val clubEvents = (clubSelectionScreenClubs as ClubListView).eventS
            // Id 23 makes SwitchDelegate.apply call EventMapper(25).invoke on each club event, and
            // the mapped values are forwarded into eventS.
            MappedStream(clubEvents, SwitchDelegate(23, EventMapper(25)), 3).subscribeWith(eventS)
        }
    }

    override fun accept(t: Any?) {
        // A null state passes null clubs to the list view.
        val state = t as ClubSelectionState?
        (binding.clubSelectionScreenClubs as ClubListView).setClubs(state?.clubs)
    }

    val bottomNavigation: BottomNavigationBar
        get() = binding.bottomNavigation as BottomNavigationBar

    val toolbar: Toolbar
        get() = binding.toolbar as Toolbar
}
