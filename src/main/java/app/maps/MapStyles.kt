package app.maps

import android.content.Context
import com.google.android.gms.maps.model.MapStyleOptions

/**
 * The style of the app's maps. The resources hold no style of their own, so this is null: the
 * map keeps its default style (GoogleMap.setMapStyle(null) clears any style).
 */
@Suppress("UNUSED_PARAMETER")
fun loadMapStyle(context: Context): MapStyleOptions? = null
