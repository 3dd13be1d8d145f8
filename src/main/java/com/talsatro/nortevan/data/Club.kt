package com.talsatro.nortevan.data

/** A club row of the club list. */
typealias Club = ClubItem
