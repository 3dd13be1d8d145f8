package com.talsatro.nortevan.clubs.details

/**
 * The club details screen (its view), which owns the club's photo rows. Typed as a plain view:
 * the screen's own class (clubdetails.ClubDetailsUi, which ClubDetailsActivity shows) is written
 * elsewhere.
 */
typealias ClubDetailsScreen = android.view.View
