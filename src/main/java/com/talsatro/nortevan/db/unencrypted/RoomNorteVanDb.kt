package com.talsatro.nortevan.db.unencrypted

import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.db.dao.DbFavouritesSettingsDao
import com.talsatro.nortevan.db.dao.DbBannerDao
import com.talsatro.nortevan.db.dao.DbClassesTagDao
import com.talsatro.nortevan.db.dao.DbClassesTypeDao
import com.talsatro.nortevan.db.dao.DbClassesTypeTagDao
import com.talsatro.nortevan.db.dao.DbClassesVisitDao
import com.talsatro.nortevan.db.dao.DbClubDao
import com.talsatro.nortevan.db.dao.DbFavouriteClubDao
import com.talsatro.nortevan.db.dao.DbGoalProgressDao
import com.talsatro.nortevan.db.dao.DbProductCategoryDao
import com.talsatro.nortevan.db.dao.DbProductPaymentPlanDao
import com.talsatro.nortevan.db.dao.DbPushNotificationDao
import com.talsatro.nortevan.db.dao.DbReferralsRuleDao
import com.talsatro.nortevan.db.dao.DbTimelineActivityStatDao
import com.talsatro.nortevan.db.dao.DbTorraVioDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceActivityDao
import com.talsatro.nortevan.db.dao.DbTrackingServiceConnectionDao
import com.talsatro.nortevan.db.dao.DbTrainerDao

/** The legacy unencrypted database, which the app only reads to copy its rows into the encrypted one. */
class RoomNorteVanDb(val db: DB) {

    /**
     * Static bodies of the lambdas that work on the legacy database, for the merged lambda classes
     * (DaoCallDispatcher, DelegatingFunction) that call them. Each returns an object, Unit where its
     * work gives no value.
     */
    companion object {
        /** Runs [operation], a step of a database flow, on [value]. */
        @JvmStatic
        fun runOperation(operation: DbOperation, value: Any?): Any? = operation(value)

        /** Runs [callback] on [value]; returns Unit as an object. */
        @JvmStatic
        fun runCallback(callback: DbCallback, value: Any?): Any {
            callback(value)
            return Unit
        }

        // The steps of the legacy database's streams that ConsumerDispatcher's function cases run:
        // each is what its step makes of the value.

        @JvmStatic
        fun deleteDb(step: DbCallback, value: Any?): Any? = step(value)

        @JvmStatic
        fun dbCall(step: com.talsatro.nortevan.db.dao.DaoCallDispatcher, value: Any?): Any? = step(value)

        @JvmStatic
        fun applyClassFormMapper(step: ContractsRouteState, value: Any?): Any? = step(value)

        @JvmStatic
        fun applyAccountMapper(step: ContractsRouteState, value: Any?): Any? = step(value)

        @JvmStatic
        fun applyContracts(step: ContractsRouteState, value: Any?): Any? = step(value)

        @JvmStatic
        fun applyToDb(step: ContractsRouteState, value: Any?): Any? = step(value)

        @JvmStatic
        fun applyJsonNullModeToDb(step: JsonNullMode, value: Any?): Any? = step(value)

        @JvmStatic
        fun observeNotifications(step: ClickHandler, value: Any?): Any? = step(value)

        @JvmStatic
        fun observeEvents(step: ClickHandler, value: Any?): Any? = step(value)

        @JvmStatic
        fun observeTriggerEvents(step: ClickHandler, value: Any?): Any? = step(value)

        @JvmStatic
        fun observeGenders(step: GenderCatalog, value: Any?): Any? = step(value)

        @JvmStatic
        fun getGenders(step: GenderCatalog, value: Any?): Any? = step(value)

        @JvmStatic
        fun observeGendersInternal(step: GenderCatalog, value: Any?): Any? = step(value)

        @JvmStatic
        fun observeGoalDetails(step: GoalDetailsState, value: Any?): Any? = step(value)

        @JvmStatic
        fun applyGoalDetailsToDb(step: GoalDetailsState, value: Any?): Any? = step(value)

        @JvmStatic
        fun syncDb(step: DbCallback, value: Any?): Any? = step(value)

        @JvmStatic
        fun bookingsForm(step: DbCallback, value: Any?): Any? = step(value)

        @JvmStatic
        fun accountEventForm(step: DbCallback, value: Any?): Any? = step(value)

        /** Stores [settings] as the favourites settings. */
        @JvmStatic
        fun saveFavouritesSettings(settings: DbFavouritesSettings, dao: DbFavouritesSettingsDao): Any {
            dao.insert(settings)
            return Unit
        }

        /** The first element of [list], the one row of a LIMIT 1 query, or null when it is empty. */
        @JvmStatic
        fun listLambda(list: List<*>): Any? = list.firstOrNull()

        // Each DAO lambda below empties the DAO's table with its clear().

        @JvmStatic
        fun bannerDaoLambda(dao: DbBannerDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun classesTagDaoLambda(dao: DbClassesTagDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun classesTypeDaoLambda(dao: DbClassesTypeDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun classesTypeTagDaoLambda(dao: DbClassesTypeTagDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun classesVisitDaoLambda(dao: DbClassesVisitDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun clubDaoLambda(dao: DbClubDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun favouriteClubDaoLambda(dao: DbFavouriteClubDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun goalProgressDaoLambda(dao: DbGoalProgressDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun productCategoryDaoLambda(dao: DbProductCategoryDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun productPaymentPlanDaoLambda(dao: DbProductPaymentPlanDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun pushNotificationDaoLambda(dao: DbPushNotificationDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun referralsRuleDaoLambda(dao: DbReferralsRuleDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun timelineActivityStatDaoLambda(dao: DbTimelineActivityStatDao): Any {
            dao.clear()
            return Unit
        }

        /** The second lambda on the same DAO: removes only the rows flagged deleted. */
        @JvmStatic
        fun timelineActivityStatDaoExtraLambda(dao: DbTimelineActivityStatDao): Any {
            dao.clearDeleted()
            return Unit
        }

        @JvmStatic
        fun torraVioDaoLambda(dao: DbTorraVioDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun trackingServiceActivityDaoLambda(dao: DbTrackingServiceActivityDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun trackingServiceConnectionDaoLambda(dao: DbTrackingServiceConnectionDao): Any {
            dao.clear()
            return Unit
        }

        @JvmStatic
        fun trainerDaoLambda(dao: DbTrainerDao): Any {
            dao.clear()
            return Unit
        }
    }
}

/** A step of a legacy-database flow: maps one value to the next. DelegatingFunction runs it through [RoomNorteVanDb.runOperation]. */
interface DbOperation : (Any?) -> Any?

/** Work done with a value of a legacy-database flow; [RoomNorteVanDb.runCallback] runs it for its effect only. */
interface DbCallback : kfunctions.Function1
