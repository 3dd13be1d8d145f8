/*
 * Turns one input value into another by a branch that the selector, fixed at construction,
 * chooses. The branches return fixed values, cast holder contents out, count down the rate-app
 * prompt, and build referral share text. Each selector expects its own input type, and a
 * mismatched input throws ClassCastException. Many branches ignore obj entirely.
 */
package app.output

import android.content.ContextWrapper
import app.navigation.CurrentActivityHolder
import app.navigation.OptionalValue
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.DbReferralsDetails
import com.talsatro.nortevan.data.GenerateReferralResponse
import com.talsatro.nortevan.data.RateAppTrigger
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.entitiesendpoint.requests.RateClassParams
import com.nortevan.perfectgymgo2.babelgroup.R
import app.result.ActionResult
import app.result.ClubHolder
import result.EmptyResult
import app.result.ErrorResult
import result.NoneResult
import text.StringResolver
import kotlin.math.max

/**
 * Each instance always performs the same mapping. Selectors outside 0 to 28 reach the else branch
 * and return an empty OptionalValue, just as 28 does.
 */
class ActionMapper : ei.b_2<Any, Any?> {
    @JvmField
    val selector: Int

    constructor(selector: Int) {
        this.selector = selector
    }

    override fun invoke(obj: Any): Any? {
        when (this.selector) {
            0 -> return NoneResult
            1 -> return RateAppTrigger.CLASS_RATING
            2 -> {
                val dbRateAppPromptSettings = obj as DbRateAppPromptSettings
                // The counter is lowered by one but never goes below zero. For example, 3 becomes
                // 2, and 0 stays 0 instead of becoming -1.
                return dbRateAppPromptSettings.copy(
                    classesBookingsToRating = max(0, dbRateAppPromptSettings.classesBookingsToRating - 1)
                )
            }
            3 -> {
                val dbRateAppPromptSettings = obj as DbRateAppPromptSettings
                // The result is true only when the prompt is enabled and the counter is exactly 0.
                // With shouldShowRatingPrompt true and a counter of 1, the result is false.
                return if (!dbRateAppPromptSettings.shouldShowRatingPrompt || dbRateAppPromptSettings.classesBookingsToRating != 0) false else true
            }
            4 -> return RateAppTrigger.CLASS_BOOKING
            // The wrapped value may be null. The safe call then yields OptionalValue(null), so a
            // missing account gives an empty result and not an exception. Branch 21 does the same.
            5 -> return OptionalValue(((obj as OptionalValue<*>).value as RemoteAccountDetails?)?.remoteId)
            6 -> return true
            7 -> return false
            8 -> {
                val rateClass = obj as AppEvent.User.Classes.RateClass
                return RateClassParams(rateClass.scheduledClassId, rateClass.rating)
            }
            9 -> {
                val dismissRating = obj as AppEvent.User.Classes.DismissRating
                return dismissRating.scheduledClassId
            }
            10 -> return EmptyResult
            11 -> {
                val clubHolder = obj as ClubHolder
                // The cast is unchecked for element types. It throws only if the holder's value is
                // not a List at all.
                return clubHolder.value as List<*>
            }
            12 -> return EmptyResult
            13 -> {
                // This runs before AppProviders is read in the context fallback below.
                AppProviders.ensureInitialized()
                // The string resource is requested with zero format arguments, since args is empty
                // and its size of 0 is passed along with it.
                val args = arrayOf<Any?>()
                // Prefer the current activity, fall back to the application context
                val context: ContextWrapper = CurrentActivityHolder.currentActivity
                    ?: AppProviders.provideApplication.application
                return ErrorResult(
                    StringResolver.getString(args, args.size, context, R.string.android_error_not_logged)
                )
            }
            14 -> return emptyList<Any?>()
            15 -> return true
            16 -> return false
            17 -> {
                val clubHolder = obj as ClubHolder
                return clubHolder.value as DbReferralsDetails
            }
            18 -> return Unit
            19 -> {
                val referralSuccess = obj as ActionResult
                val generateReferralResponse = referralSuccess.value as GenerateReferralResponse
                // With a non-null defaultMessage "Join" and url U, the text is "Join\nU". With a
                // null message, the text is U alone.
                return Share(
                    generateReferralResponse.defaultMessage?.let { it + "\n" + generateReferralResponse.url }
                        ?: generateReferralResponse.url
                )
            }
            20 -> {
                val generateReferralResponse = obj as GenerateReferralResponse
                // The branch copies url and defaultMessage into a fresh response and wraps it in
                // the ActionResult form that branch 19 unwraps.
                return ActionResult(
                    GenerateReferralResponse(
                        generateReferralResponse.url,
                        generateReferralResponse.defaultMessage
                    )
                )
            }
            21 -> return OptionalValue(((obj as OptionalValue<*>).value as RemoteAccountDetails?)?.remoteId)
            22 -> return true
            23 -> return false
            24 -> {
                val details = obj as AppEvent.User.Referrals.ChooseReferralPrizeDetails
                return details.remoteBusinessCode
            }
            25 -> return Unit
            26 -> return EmptyResult
            27 -> {
                val accounts = obj as List<*>
                // Elements are cast only until the first selected account is found. An empty list,
                // or one with no selected account, gives OptionalValue(null).
                return OptionalValue(accounts.firstOrNull { (it as RemoteAccountDetails).isSelected })
            }
            28 -> return OptionalValue(null)
            else -> return OptionalValue(null)
        }
    }
}
