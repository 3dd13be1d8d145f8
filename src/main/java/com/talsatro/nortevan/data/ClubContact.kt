package com.talsatro.nortevan.data

/** A contact card of a club (name, email and phone), as stored. */
typealias ClubContact = DbContact
