/*
 * Hosts a Google map from a MapFragment, drawing one marker per club plus a location marker from
 * each MapState. It reports camera moves, marker clicks and button taps as events on eventS. The
 * map arrives asynchronously, so every state is stored in lastState and replayed once the map is
 * ready. The camera jumps to the state's center only the first time.
 */
package com.talsatro.nortevan.clubs.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.viewbinding.ViewBindings
import app.clubs.map.MapState
import app.clubs.map.MarkerIcon
import app.events.EventSource
import app.events.EventSubject
import app.maps.loadMapStyle
import app.navigation.bindTo
import app.navigation.subscribeNext
import app.support.clicks
import app.support.inflate
import app.views.ButtonViews
import app.wiring.EventSink
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable
import io.reactivex.Single

class MapView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), EventSink {
    private val eventSubject = EventSubject()
    private var map: GoogleMap? = null
    private var cameraInitialized = false
    var lastLocation: LatLng? = null
    private var selectedClubId: Long? = null
    private var lastState: MapState? = null
    private val buttonViews: ButtonViews

    init {
        inflate(R.layout.map_view, true)
        buttonViews = bindButtonViews()

        // The context must be an Activity whose layout holds the mapFragment, otherwise the cast
        // throws.
        val mapFragment = (context as Activity).fragmentManager.findFragmentById(R.id.mapFragment) as MapFragment
        // Wraps the async callback so setupMapObject runs once when the map is ready.
        Single.create<GoogleMap> { emitter -> mapFragment.getMapAsync { emitter.onSuccess(it) } }
                .subscribe(::setupMapObject)
        mapFragment.getMapAsync { mapFragment.view?.requestLayout() }
    }

    /**
     * Looks the buttons up one by one, updating missingId before each lookup. Example: if filter
     * and list exist but myLocation is missing, the exception names myLocationButton.
     */
    private fun bindButtonViews(): ButtonViews {
        var missingId = R.id.filterButton
        val filterButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.filterButton)
        if (filterButton != null) {
            missingId = R.id.listButton
            val listButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.listButton)
            if (listButton != null) {
                missingId = R.id.myLocationButton
                val myLocationButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.myLocationButton)
                if (myLocationButton != null) {
                    return ButtonViews(filterButton, listButton, myLocationButton)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    @SuppressLint("MissingPermission", "PotentialBehaviorOverride")
    private fun setupMapObject(newMap: GoogleMap) {
        newMap.setMapStyle(loadMapStyle(context))
        newMap.uiSettings.run {
            isCompassEnabled = true
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
        }
        newMap.isBuildingsEnabled = true
        newMap.isMyLocationEnabled = false
        newMap.uiSettings.isRotateGesturesEnabled = false
        // Each time the camera stops, its target point is sent as CameraMoved.
        Observable.create<Unit> { emitter -> newMap.setOnCameraIdleListener { emitter.onNext(Unit) } }
                .map { newMap.cameraPosition.target }
                .map { Map.Event.CameraMoved(it) }
                .bindTo(eventS)
        // Only club markers carry a Long tag, so clicks on the location marker emit nothing.
        // Returning true consumes the click and suppresses the map's default marker handling.
        newMap.setOnMarkerClickListener { marker ->
            (marker.tag as? Long)?.let { eventSubject.emit(Map.Event.ClubClicked(it)) }
            true
        }
        // The map must be assigned before the replay, since updateState draws only through map.
        map = newMap
        // A state that came before the map was ready is drawn now.
        lastState?.let { updateState(it) }
        // Button taps are wired only once the map exists, so earlier taps do nothing. This button
        // animates to the center of the most recent state.
        buttonViews.myLocationButton.clicks().subscribeNext {
            lastLocation?.let { map?.animateCamera(CameraUpdateFactory.newLatLng(it)) }
        }
        buttonViews.listButton.clicks()
                .map { Map.Event.ListClicked }
                .bindTo(eventS)
        buttonViews.filterButton.clicks()
                .map { Map.Event.FilterClicked }
                .bindTo(eventS)
    }

    override fun accept(event: Any?) {
        updateState(event as MapState?)
    }

    // zooms so that a circle of the given radius around the location fits on screen
    fun moveCamera(location: LatLng, distance: Double) = map?.run {
        val circle = addCircle(
                CircleOptions()
                        .center(LatLng(location.latitude, location.longitude))
                        .radius(distance)
        )
        val zoom = (16 - Math.log(circle.radius / 500) / Math.log(2.0)).toFloat()
        circle.remove()
        animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))
    }

    fun updateState(state: MapState?) {
        lastState = state
        buttonViews.filterButton.visibility = if (state?.filterButtonVisible == true) View.VISIBLE else View.GONE

        selectedClubId = state?.selectedId
        val displayedClubs = state?.clubs ?: emptyList()
        // Every call clears all markers and redraws them from scratch.
        map?.clear()
        displayedClubs.forEach { club ->
            val isSelected = selectedClubId == club.id
            // Unselected markers use negative latitude as z-index, so lower-latitude clubs draw on
            // top. Example: latitude 50 gives -50, which sits above -52. The selected pin uses
            // 1000 and the location marker 2000, keeping both above every club.
            val icon = if (!isSelected) MarkerIcon(R.drawable.ic_map_club, 0.5F to 1F, -club.location.latitude.toFloat()) else MarkerIcon(R.drawable.ic_map_pin, 0.5F to 0.73F, 1000F)
            val marker = map?.addMarker(
                    MarkerOptions()
                            .title(club.name)
                            .snippet(club.address)
                            .icon(BitmapDescriptorFactory.fromResource(icon.iconRes))
                            .anchor(icon.anchor.first, icon.anchor.second)
                            .zIndex(icon.zIndex)
                            .position(LatLng(club.location.latitude, club.location.longitude))
            )
            // The club id is stored on the marker for the click listener.
            marker?.tag = club.id
        }

        val defaultRange = 50000.0
        // Distance is capped at 50000 m. Example: a null distance or 120000 both become 50000.
        val viewRange = Math.min(state?.distance ?: defaultRange, defaultRange)
        state?.center?.let {
            // The camera moves only the first time a center arrives while the map exists. If the
            // map is missing, the replay from setupMapObject performs that first move.
            if (!cameraInitialized && map != null) {
                cameraInitialized = true
                moveCamera(LatLng(it.latitude, it.longitude), viewRange)
            }
            // Updated on every state with a center, for the my-location button.
            lastLocation = LatLng(it.latitude, it.longitude)
            map?.addMarker(
                    MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_my_location))
                            .anchor(0.5F, 0.73F)
                            .zIndex(2000F)
                            .position(LatLng(it.latitude, it.longitude))
            )
        }
    }

    override val eventS: EventSource<Any> get() = eventSubject
}
