package com.talsatro.nortevan.data

/** The text of [label], for the callers that ask for it as a function. */
fun FamilyReservationStatus.UserStandby.getLabel(): String = label
