package com.talsatro.nortevan.data

/** The club and its contacts as club details; the rest of the details is not stored with them. */
fun DbClubDetails.toClubDetails(): ClubDetails = ClubDetails(
    club = club,
    contacts = contacts,
    openingHours = emptyList(),
    openingHoursExceptions = emptyList(),
    urls = emptyList(),
    trainers = emptyList(),
    limit = null,
    equipment = emptyList(),
    photos = emptyList(),
    classesTags = emptyList(),
    isFavourite = false,
)
