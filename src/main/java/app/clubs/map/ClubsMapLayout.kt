package app.clubs.map

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.support.inflate
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.clubs.map.ClubPickerView
import com.talsatro.nortevan.clubs.map.MapView
import com.talsatro.nortevan.membershipbar.MembershipBarView
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable

/**
 * The clubs map screen: the map and, over its bottom edge, the club picker, both showing the same
 * [MapState]. The screen's events are the map's and the picker's.
 */
class ClubsMapLayout(context: Context) : ConstraintLayout(context, null), EventSink {

    val clubsMapMembershipBar: MembershipBarView
    val mapView: MapView
    val clubPicker: ClubPickerView
    val bottomNavigation: BottomNavigationBar

    init {
        inflate(R.layout.clubs_map_screen, true)
        clubsMapMembershipBar = find(R.id.clubsMapMembershipBar)
        mapView = find(R.id.clubsMapView)
        clubPicker = find(R.id.clubPicker)
        bottomNavigation = find(R.id.bottomNavigation)
    }

    /** A missing view throws at construction, and the message names its resource. */
    private fun <T : android.view.View> find(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(value: Any?) {
        val state = value as MapState?
        mapView.accept(state)
        clubPicker.updateClubs(state)
    }

    override val eventS: Observable<*>
        get() = Observable.merge(mapView.eventS, clubPicker.eventS)
}
