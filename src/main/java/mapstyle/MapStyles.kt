package mapstyle

import android.content.Context
import com.google.android.gms.maps.model.MapStyleOptions

/** The style of the app's maps (see app.maps.loadMapStyle). */
fun loadMapStyle(context: Context): MapStyleOptions? = app.maps.loadMapStyle(context)
