package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DbPaymentPlan(
    @PrimaryKey val id: Long,
    val companyId: Long,
    val name: String,
    val value: String,
    val currencyIso: String,
    val commitmentPeriodMonths: Int,
    val commitmentPeriodDays: Int,
    val paymentIntervalMonths: Int,
    val paymentIntervalDays: Int,
    val timestamp: Long,
    val isDeleted: Boolean,
)

@Entity
data class DbRemoteAccountContract(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val status: String,
    val startDate: String?,
    val cancelDate: String?,
    val endDate: String?,
    val companyId: Long,
    val paymentPlanId: Long,
    val remoteAccountId: Long,
    val isAdditional: Boolean,
)

/**
 * A contract joined with its payment plan and the account's home club: [name] is the plan's name
 * and [payment] its price.
 */
data class RemoteAccountContract(
    val id: Long,
    val name: String,
    val status: String,
    val commitmentPeriodDays: Int,
    val commitmentPeriodMonths: Int,
    val payment: String,
    val currencyIso: String,
    val startDate: String?,
    val cancelDate: String?,
    val endDate: String?,
    val homeClubName: String?,
    val isAdditional: Boolean,
    /** The contract's payment plan (the products sold only to some plans read it). */
    val paymentPlanId: Long? = null,
)

/** Stored by [value] through RoomConverters. */
enum class ContractChargeType(val value: String) {
    UNKNOWN("Unknown"),
    ;

    companion object {
        /** A value that names no entry gives UNKNOWN. */
        fun fromValue(value: String): ContractChargeType =
            entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
