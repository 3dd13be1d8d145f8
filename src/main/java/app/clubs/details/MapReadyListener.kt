package app.clubs.details

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import io.reactivex.SingleEmitter

/**
 * Hands the map, once ready, on to [target]; [kind] is the selector of the merged callbacks. The
 * sources use kind 2 only, whose target is the SingleEmitter of the map.
 */
class MapReadyListener(val kind: Int, val target: Any?) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        @Suppress("UNCHECKED_CAST")
        (target as SingleEmitter<Any?>).onSuccess(map)
    }
}
