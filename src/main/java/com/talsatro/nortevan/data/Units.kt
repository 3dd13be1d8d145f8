package com.talsatro.nortevan.data

/**
 * The units the member chose in the settings. `Units()` is the default the app starts with and
 * returns to on logout: metric lengths. A data class, so an unchanged choice is dropped by
 * distinctUntilChanged.
 */
data class Units(val length: UnitSystem = UnitSystem.METRIC)
