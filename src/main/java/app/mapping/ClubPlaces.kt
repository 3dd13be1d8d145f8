package app.mapping

import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.Location

/** Where the club is; the club row keeps its coordinates, not a street address. */
val DbClub.address: Location
    get() = Location(latitude, longitude)
