package app.calendar

import app.maps.MapController

/**
 * Hands the ready [map] to [view] (a club contacts view or the clubs map view): their own private
 * setupMapObject styles it and keeps it, so it is reached by reflection.
 */
internal fun onMapReady(view: Any, map: MapController) {
    view.javaClass.getDeclaredMethod("setupMapObject", com.google.android.gms.maps.GoogleMap::class.java)
        .apply { isAccessible = true }
        .invoke(view, map)
}
