package com.talsatro.nortevan.data

import app.navigation.StringResolver
import com.nortevan.perfectgymgo2.babelgroup.R

/** The member's place on the waiting list, or that they are on it when the place is unknown. */
val FamilyReservationStatus.UserStandby.label: String
    get() = standbyPosition?.let { StringResolver.resolve(R.string.android_class_sign_up_waiting_list_position, null, it) }
        ?: StringResolver.resolve(R.string.android_classes_details_box_reservation_list, null)
