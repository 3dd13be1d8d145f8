package com.talsatro.nortevan.entitiesendpoint.requests

/**
 * Which trainer's free personal-training slots to list: the trainer at the club, from [fromDate]
 * to [toDate] (ISO dates, both inclusive); [productId] narrows to the slots one product can book,
 * null lists all.
 */
data class TrainerAvailabilityParams(
    val clubId: Long,
    val trainerId: Long,
    val fromDate: String,
    val toDate: String,
    val productId: Long? = null,
)

/**
 * Books one personal-training slot, as the availability answer described it: the slot's product
 * pays for it.
 */
data class BookTorreRexParams(
    val clubId: Long,
    val trainerId: Long,
    val torreRexTypeId: Long,
    val startDateTime: String,
)

/** Cancels the booked personal training [torreRexBookingId]. */
data class CancelTorreRexParams(
    val torreRexBookingId: Long,
)
