// Stand-in for Google Maps' map objects and marker icons (play-services-maps), whose live versions
// need the Google Play services renderer, which cannot run here: see GoogleMapStandIn.kt. These
// classes replace the library's own of the same names.
package com.google.android.gms.maps.model

import com.google.android.gms.dynamic.ObjectWrapper

/** A marker on the map, as its options made it. */
class Marker(private val options: MarkerOptions, private val onRemove: (Marker) -> Unit) {
    var tag: Any? = null
    val title: String? get() = options.title
    val snippet: String? get() = options.snippet
    val position: LatLng get() = options.position
    val zIndex: Float get() = options.zIndex

    fun remove() = onRemove(this)
}

/** A circle on the map. */
class Circle(private val options: CircleOptions) {
    val center: LatLng? get() = options.center
    val radius: Double get() = options.radius

    fun remove() {}
}

/** Marker icons: a drawable resource, kept as the descriptor's wrapped object. */
object BitmapDescriptorFactory {
    @JvmStatic fun fromResource(resourceId: Int) = BitmapDescriptor(ObjectWrapper.wrap(resourceId))
}
