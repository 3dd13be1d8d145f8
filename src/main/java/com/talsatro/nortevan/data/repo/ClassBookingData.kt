package com.talsatro.nortevan.data.repo

/**
 * A class booking to cancel: the booking, its class, and the family member it was for ([relationId];
 * null for the member). bookClass' cancel destructures it in this order.
 */
data class ClassBookingData(val bookingId: Long, val classId: Long, val relationId: Long?)
