package com.talsatro.nortevan.data

/** The map area in view, from its south-west to its north-east corner. */
data class LocationArea(val southwest: Location, val northeast: Location)

/** A club on the clubs map and its picker: its marker shows [name] and [address]. */
data class MapClubItem(val id: Long, val name: String, val address: String?, val location: Location)
