package app.navigation

import com.talsatro.nortevan.data.UnitSystem

/** This distance in meters, formatted in [unitSystem]. */
fun Double.formatDistance(unitSystem: UnitSystem): String = formatDistance(this, unitSystem)
