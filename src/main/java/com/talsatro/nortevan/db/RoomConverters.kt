/*
 * Converts between the app's domain types and column values that Room can store, with each
 * annotated method handling one direction of one type. Nullable time and date converters pass null
 * through unchanged, while the enum converters take and return non-null values. Enums are stored
 * either by ordinal, which ties stored rows to declaration order, or by each entry's value string,
 * which is read back through that enum's own fromString or fromValue lookup.
 */
package com.talsatro.nortevan.db

import androidx.room.TypeConverter
import com.talsatro.nortevan.data.ContractChargeType
import com.talsatro.nortevan.data.DbTorraVioPeriod
import com.talsatro.nortevan.data.DbGoalActivityType
import com.talsatro.nortevan.data.DbTargetActivityGoal
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.GoalPeriod
import com.talsatro.nortevan.data.GoalStatus
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.ProductAvailability
import com.talsatro.nortevan.data.ValidityTrigger
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType
import common.parseInstant
import di.appComponent
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime

class RoomConverters {

    /**
     * Epoch milliseconds map straight to an Instant, so a stored 1500 reads back as one and a half
     * seconds after the epoch.
     */
    @TypeConverter
    fun fromEpochMilli(value: Long?): Instant? =
        value?.let { Instant.ofEpochMilli(it) }

    @TypeConverter
    fun instantToEpochMilli(instant: Instant?): Long? =
        instant?.toEpochMilli()

    /**
     * Reads the zone from appComponent() on every call, so the stored text carries the offset that
     * zone has at that instant, and stringToInstant relies on parseInstant to turn that text back
     * into the same Instant.
     */
    @TypeConverter
    fun instantToString(value: Instant?): String? {
        return value?.let { OffsetDateTime.ofInstant(it, appComponent().zoneId).toString() }
    }

    @TypeConverter
    fun stringToInstant(value: String?): Instant? {
        return value?.let { parseInstant(it) }
    }

    /**
     * The stored Int is the declaration position, so adding or reordering entries changes what
     * existing rows mean: a row holding 2 reads back as whatever entry sits third at that time.
     */
    @TypeConverter
    fun fromDbTargetActivityGoalToInt(activityGoal: DbTargetActivityGoal): Int {
        return activityGoal.ordinal
    }

    /**
     * entries is a list indexed by ordinal, so a stored number outside 0 until the entry count
     * throws IndexOutOfBoundsException instead of returning a default.
     */
    @TypeConverter
    fun fromIntToDbTargetActivityGoal(ordinal: Int): DbTargetActivityGoal {
        return DbTargetActivityGoal.entries[ordinal]
    }

    @TypeConverter
    fun fromPaymentStatusToInt(status: PaymentStatus): Int {
        return status.ordinal
    }

    @TypeConverter
    fun fromIntToPaymentStatus(ordinal: Int): PaymentStatus {
        return PaymentStatus.entries[ordinal]
    }

    /**
     * String-keyed enums store each entry's value text, so moving entries within the enum leaves
     * existing rows readable.
     */
    @TypeConverter
    fun fromStringToValidityTrigger(value: String): ValidityTrigger {
        return ValidityTrigger.fromString(value)
    }

    @TypeConverter
    fun fromValidityTriggerToString(validityTrigger: ValidityTrigger): String {
        return validityTrigger.value
    }

    @TypeConverter
    fun fromPeriodToInt(period: GoalPeriod): Int {
        return period.ordinal
    }

    @TypeConverter
    fun fromIntToPeriod(ordinal: Int): GoalPeriod {
        return GoalPeriod.entries[ordinal]
    }

    @TypeConverter
    fun fromGoalStatusToInt(status: GoalStatus): Int {
        return status.ordinal
    }

    @TypeConverter
    fun fromIntToGoalStatus(ordinal: Int): GoalStatus {
        return GoalStatus.entries[ordinal]
    }

    /**
     * Epoch days count from 1970-01-01, so a stored 1 becomes 1970-01-02 and a negative number
     * becomes a date before the epoch.
     */
    @TypeConverter
    fun fromEpochDay(value: Long?): LocalDate? =
        value?.let { LocalDate.ofEpochDay(it) }

    @TypeConverter
    fun localDateToEpochDay(localDate: LocalDate?): Long? =
        localDate?.toEpochDay()

    @TypeConverter
    fun fromDynamicFeatureToString(dynamicFeature: DynamicFeature): String {
        return dynamicFeature.value
    }

    @TypeConverter
    fun fromStringToDynamicFeature(value: String): DynamicFeature {
        return DynamicFeature.fromValue(value)
    }

    /**
     * Uses the same ordinal storage as the goal and payment converters, so the declaration-order
     * rule applies here and to the period and level converters below.
     */
    @TypeConverter
    fun fromDbGoalActivityTypeToInt(activityType: DbGoalActivityType) = activityType.ordinal

    @TypeConverter
    fun fromIntToDbGoalActivityType(ordinal: Int) = DbGoalActivityType.entries[ordinal]

    @TypeConverter
    fun fromTorraVioPeriodToInt(period: DbTorraVioPeriod) = period.ordinal

    @TypeConverter
    fun fromIntToTorraVioPeriod(ordinal: Int) = DbTorraVioPeriod.entries[ordinal]

    @TypeConverter
    fun fromContractChargeToString(type: ContractChargeType) = type.value

    @TypeConverter
    fun fromStringToContractCharge(value: String) = ContractChargeType.fromValue(value)

    @TypeConverter
    fun fromPerfectScoreLevelToInt(levelType: PerfectScoreLevelType) = levelType.ordinal

    @TypeConverter
    fun fromIntToPerfectScoreLevel(ordinal: Int) = PerfectScoreLevelType.entries[ordinal]

    @TypeConverter
    fun fromStringToProductAvailability(value: String) = ProductAvailability.fromValue(value)

    @TypeConverter
    fun fromProductAvailabilityToString(productAvailability: ProductAvailability) =
        productAvailability.value
}
