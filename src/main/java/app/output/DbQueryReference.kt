/*
 * Holds one receiver, passed to FunctionReferenceImpl along with its name and signature metadata.
 * invoke sends the single argument to one of thirty receiver methods, chosen by the selector.
 * Selectors 23 to 26 and 28 pass a String to the API receiver, and every other selector calls the
 * database receiver. Numeric ids are accepted as any Number and turned into Long, and each result
 * is returned unchanged.
 */
package app.output

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.DaysFilter
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import java.time.Instant
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver type depends on the selector. It must be NorteVanApi for 23 to 26 and 28, and
 * INewNorteVanDb for all others, or the cast throws.
 */
class DbQueryReference : FunctionReferenceImpl, ei.b_2<Any, Any?> {
    /**
     * The selector alone decides which method runs. The arity, name and signature given to super
     * play no part in that choice.
     */
    @JvmField
    val selector: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        selector: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.selector = selector
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any? {
        return when (selector) {
            0 -> return (this.receiver as INewNorteVanDb).saveDbFavouritesSettings(value as DbFavouritesSettings)
            1 -> return (this.receiver as INewNorteVanDb).saveDbPerfectScoreSettings(value as DbPerfectScoreSettings)
            // toLong accepts Int or Long alike. A fractional Number is truncated, so 2.9 becomes
            // 2.
            2 -> return (this.receiver as INewNorteVanDb).markNotificationAsRead((value as Number).toLong())
            3 -> return (this.receiver as INewNorteVanDb).availableProductsInClubS((value as Number).toLong())
            4 -> return (this.receiver as INewNorteVanDb).bannersS((value as Number).toLong())
            5 -> return (this.receiver as INewNorteVanDb).boughtProductsS(value as Instant)
            6 -> return (this.receiver as INewNorteVanDb).classDetailsS((value as Number).toLong())
            7 -> return (this.receiver as INewNorteVanDb).classesDetailsS(value as ClassesFilter)
            8 -> return (this.receiver as INewNorteVanDb).classParticipantsS((value as Number).toLong())
            9 -> return (this.receiver as INewNorteVanDb).clubS((value as Number).toLong())
            10 -> return (this.receiver as INewNorteVanDb).daysWithBookedClassesS(value as DaysFilter)
            11 -> return (this.receiver as INewNorteVanDb).daysWithClassesS(value as DaysFilter)
            12 -> return (this.receiver as INewNorteVanDb).paymentPlanIdsS((value as Number).toLong())
            13 -> return (this.receiver as INewNorteVanDb).torreRexTypesS((value as Number).toLong())
            14 -> return (this.receiver as INewNorteVanDb).productCategoriesForCompanyS((value as Number).toLong())
            15 -> return (this.receiver as INewNorteVanDb).pushNotificationS((value as Number).toLong())
            // Only the List itself is checked at runtime, not its elements. A non-String element
            // therefore passes this cast.
            16 -> return (this.receiver as INewNorteVanDb).timelineActivitiesWithStatsS(value as List<String?>)
            17 -> return (this.receiver as INewNorteVanDb).timelineActivityWithStatsS((value as Number).toLong())
            18 -> return (this.receiver as INewNorteVanDb).trackingServiceWithConfigurationsS((value as Number).toLong())
            19 -> return (this.receiver as INewNorteVanDb).trainerS((value as Number).toLong())
            20 -> return (this.receiver as INewNorteVanDb).trainersInClubS((value as Number).toLong())
            21 -> return (this.receiver as INewNorteVanDb).trainersInCompanyS((value as Number).toLong())
            22 -> return (this.receiver as INewNorteVanDb).loadDbTrainersSkillsInCompany((value as Number).toLong())
            // From here the receiver must be the API type for the String calls, apart from 27.
            23 -> return (this.receiver as NorteVanApi).sendNewUserStarted(value as String)
            24 -> return (this.receiver as NorteVanApi).sendRefreshUserData(value as String)
            25 -> return (this.receiver as NorteVanApi).resetPassword(value as String)
            26 -> return (this.receiver as NorteVanApi).resendEmailConfirmationLink(value as String)
            // Selector 27 goes back to the database receiver, even though it sits among the API
            // selectors.
            27 -> return (this.receiver as INewNorteVanDb).clearOutdatedEntities(value as Instant)
            28 -> return (this.receiver as NorteVanApi).generateReferral(value as String)
            else -> return (this.receiver as INewNorteVanDb).deletePendingOrder(value as String)
        }
    }
}
