package com.talsatro.nortevan.data

/**
 * A point on the map in degrees: the device's position, a club's, or a corner of the visible map.
 * Map intents use it as "latitude,longitude".
 */
data class Location(val latitude: Double, val longitude: Double)
