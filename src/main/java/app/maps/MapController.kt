package app.maps

/** The ready Google map that the club views draw on. */
typealias MapController = com.google.android.gms.maps.GoogleMap
