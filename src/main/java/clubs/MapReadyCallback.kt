package clubs

import android.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Lays the map [fragment]'s view out again once its map is ready, so the map is drawn at the size
 * of the view it sits in. [kind] tells the call sites apart.
 */
class MapReadyCallback(val kind: Int, private val fragment: Fragment) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        fragment.view?.requestLayout()
    }
}
