package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A feature that a company can turn on for the app; stored by [value] through RoomConverters. */
enum class DynamicFeature(val value: String) {
    CLASSES("Classes"),
    CLASSES_RATINGS("ClassesRatings"),
    PERSONAL_TRAININGS("PersonalTrainings"),
    PAYMENTS_PRODUCTS("PaymentsProducts"),
    PAYMENTS_CONTRACT("PaymentsContract"),
    DIGITAL_MEMBER_CARD("DigitalMemberCard"),
    FAMILY_BOOKING("FamilyBooking"),
    PERFECT_SCORE("PerfectScore"),
    CLUB_WHO_IS_IN("ClubWhoIsIn"),
    ;

    companion object {
        /** Throws NoSuchElementException for a value that names no entry. */
        fun fromValue(value: String): DynamicFeature = entries.first { it.value == value }
    }
}

/** Whether [featureName] is available in the company [companyId]. */
@Entity
data class DbFeatureSetting(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isAvailable: Boolean,
    val featureName: DynamicFeature,
    val companyId: Long,
)
