package com.talsatro.nortevan.data

/** How many people are in the club [clubId] now. */
data class PeopleInClubCount(val clubId: Long, val peopleInClub: Int)
