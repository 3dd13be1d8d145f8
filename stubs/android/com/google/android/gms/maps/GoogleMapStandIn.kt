// Stand-in for Google Maps' map (play-services-maps), whose renderer comes from Google Play services,
// which cannot run here: the map fragment, the map and its camera with only the members the app calls.
// These classes replace the library's own of the same names (the build compiles them over its
// classes); the library's plain value types (LatLng, MarkerOptions, CircleOptions, CameraPosition,
// BitmapDescriptor, MapStyleOptions) are used as they are. Nothing is drawn: the map keeps its
// markers and camera, a tap on a marker comes through clickMarker() and each camera move ends
// with the camera-idle callback, as the map does once the camera stops.
package com.google.android.gms.maps

import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion

/** The map's fragment: an empty view, and its map handed to each getMapAsync callback on the main thread. */
class MapFragment : Fragment() {
    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

/** The map: its markers, circles, camera and listeners. */
class GoogleMap {
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }

    private var idleListener: OnCameraIdleListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private val shown = mutableListOf<Marker>()

    val uiSettings = UiSettings()
    var isBuildingsEnabled = false
    var isMyLocationEnabled = false
    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set

    /** What the camera shows: a square around its target, 360 degrees wide at zoom 0, halved by each zoom level. */
    val projection: Projection get() = Projection(cameraPosition)

    /** The markers on the map, in the order they were added. */
    val markers: List<Marker> get() = shown.toList()

    fun setMapStyle(style: MapStyleOptions?): Boolean = true
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { idleListener = listener }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }

    fun addMarker(options: MarkerOptions): Marker = Marker(options) { shown.remove(it) }.also { shown += it }
    fun addCircle(options: CircleOptions): Circle = Circle(options)
    fun clear() = shown.clear()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = CameraPosition(update.target ?: cameraPosition.target, update.zoom ?: cameraPosition.zoom, 0f, 0f)
        idleListener?.onCameraIdle()
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    /** A tap on [marker]: the click listener's answer, or false without one. */
    fun clickMarker(marker: Marker): Boolean = markerClickListener?.onMarkerClick(marker) ?: false
}

/** The part of the map in view. */
class Projection(camera: CameraPosition) {
    val visibleRegion: VisibleRegion = run {
        val half = 180.0 / Math.pow(2.0, camera.zoom.toDouble())
        val (lat, lng) = camera.target.latitude to camera.target.longitude
        val southwest = LatLng(lat - half / 2, lng - half)
        val northeast = LatLng(lat + half / 2, lng + half)
        VisibleRegion(southwest, LatLng(southwest.latitude, northeast.longitude), LatLng(northeast.latitude, southwest.longitude), northeast, LatLngBounds(southwest, northeast))
    }
}

/** The map's controls and gestures. */
class UiSettings {
    var isCompassEnabled = true
    var isMyLocationButtonEnabled = true
    var isMapToolbarEnabled = true
    var isRotateGesturesEnabled = true
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isTiltGesturesEnabled = true

    fun setAllGesturesEnabled(enabled: Boolean) {
        isRotateGesturesEnabled = enabled
        isScrollGesturesEnabled = enabled
        isZoomGesturesEnabled = enabled
        isTiltGesturesEnabled = enabled
    }
}

/** A camera move: to [target], at [zoom] when given. */
class CameraUpdate(val target: LatLng?, val zoom: Float?)

object CameraUpdateFactory {
    @JvmStatic fun newLatLng(target: LatLng) = CameraUpdate(target, null)
    @JvmStatic fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate(target, zoom)
}
