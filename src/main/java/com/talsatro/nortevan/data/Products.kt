package com.talsatro.nortevan.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A price as the server sends it: the amount as text and the ISO 4217 currency code. */
data class ProductPrice(
    val value: String,
    val currencyIso: String,
)

/** Stored by [value] through RoomConverters. */
enum class ValidityTrigger(val value: String) {
    UNKNOWN("Unknown"),
    AT_FIRST_USE("AtFirstUse"),
    AT_CONTRACT_START("AtContractStart"),
    AT_RETAIL("AtRetail"),
    ;

    companion object {
        /** A value that names no entry gives UNKNOWN. */
        fun fromString(value: String): ValidityTrigger =
            entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}

/** Stored by [value] through RoomConverters. */
enum class ProductAvailability(val value: String) {
    UNKNOWN("Unknown"),
    ;

    companion object {
        /** A value that names no entry gives UNKNOWN. */
        fun fromValue(value: String): ProductAvailability =
            entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}

/** A product of a company; [defaultPriceGross] applies where no DbProductClub price is set. */
@Entity
data class DbProduct(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val name: String,
    val description: String?,
    val type: String,
    val validityInPeriodSeconds: Int?,
    val validityTrigger: ValidityTrigger,
    val companyId: Long,
    val isAvailable: Boolean,
    val availableFor: ProductAvailability,
    @Embedded val defaultPriceGross: ProductPrice,
)

@Entity
data class DbProductCategory(
    @PrimaryKey val id: Long,
    val companyId: Long,
    val isAvailable: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val parentCategoryId: Long?,
    val timestamp: Long,
)

/** Offers a product in a club; a null [priceGross] keeps the product's default price. */
@Entity
data class DbProductClub(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val productId: Long,
    val clubId: Long,
    val companyId: Long,
    @Embedded val priceGross: ProductPrice?,
)

/** Links a product to a payment plan. */
@Entity
data class DbProductPaymentPlan(
    @PrimaryKey val id: Long,
    val paymentPlanId: Long,
    val productId: Long,
    val isDeleted: Boolean,
    val timestamp: Long,
)

/** Places a product in a category at position [order]. */
@Entity
data class DbProductProductCategory(
    @PrimaryKey val id: Long,
    val companyId: Long,
    val productCategoryId: Long,
    val productId: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val order: Long,
)

/**
 * A product that can be bought in a club, with the club's price where it has one. categoryId is
 * null for a product in no category.
 */
data class AvailableProduct(
    val id: Long,
    val categoryId: Long?,
    val name: String,
    val description: String?,
    val validityInPeriodSeconds: Int?,
    val validityTrigger: String,
    val defaultPriceGross: ProductPrice,
    val companyId: Long,
    val availableFor: ProductAvailability,
    val order: Int,
)

data class ProductPaymentPlan(
    val productId: Long,
    val paymentPlanId: Long,
)
