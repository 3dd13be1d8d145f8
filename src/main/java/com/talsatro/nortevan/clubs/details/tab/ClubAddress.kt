package com.talsatro.nortevan.clubs.details.tab

import app.mapping.address as clubLocation
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.Location

/** Where the club is, as the contacts tab reads it (see app.mapping's DbClub.address). */
internal val DbClub.address: Location
    get() = clubLocation
