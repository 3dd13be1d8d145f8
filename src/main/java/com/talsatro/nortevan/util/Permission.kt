/*
 * Pairs each location permission with its Android manifest permission string, held in key.
 */
package com.talsatro.nortevan.util

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION

enum class Permission(val key: String) {
    LOCATION_FINE(ACCESS_FINE_LOCATION),
    LOCATION_COARSE(ACCESS_COARSE_LOCATION)
}
