package com.talsatro.nortevan.data

/** The map area in view, from its south-west to its north-east corner. */
data class LocationArea(val southwest: Location, val northeast: Location)

/** A club on the clubs map and its picker. */
data class MapClubItem(val id: Long, val location: Location)
