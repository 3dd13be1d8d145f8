package com.talsatro.nortevan.entitiesendpoint.requests

/** The user's rating of an attended class: [rating] stars for the scheduled class [scheduledClassId]. */
data class RateClassParams(
    val scheduledClassId: Long,
    val rating: Int,
)

/** Asks for the link of the club's external course booking page, to which the page returns on [callbackUrl]. */
data class GenerateCoursesBookingLinkParams(
    val clubId: Long?,
    val callbackUrl: String,
)
