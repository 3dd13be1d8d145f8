/*
 * Implements one function object whose behaviour is fixed by the constructor index. Each call
 * casts its untyped input to the type that branch expects, then returns a projection, a wrapper, a
 * constant or a boolean test. Callers must pair each index with the matching input type, because
 * every cast goes unchecked at compile time and a mismatch throws ClassCastException at runtime.
 * Any index above 28, or any negative index, falls to the last branch, which is true only for a
 * rating of exactly 5.
 */
package app.output

import android.content.ContextWrapper
import app.navigation.CurrentActivityHolder
import app.navigation.OptionalValue
import app.result.ActionResult
import app.result.ClubHolder
import app.result.ClubLookupResult
import app.result.EmptyInput2
import app.result.ErrorResult
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.RateAppTrigger
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import com.nortevan.perfectgymgo2.babelgroup.R
import java.time.Instant
import java.time.temporal.ChronoUnit

/** Shared mapping functions; [index] selects which one this instance runs. */
internal class StateMapper(
    private val index: Int
) : (Any?) -> Any? {

    /**
     * Dispatches on index once per call and keeps no mutable state, so one instance can be reused
     * for many inputs.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                (value as ActionResult)
                .value as List<*>
            }
            // Builds request params from the booking id of a cancel event.
            1 -> {
                CancelTorreRexParams(
                    (value as AppEvent.User.PersonalTrainings.CancelBooking)
                    .id
                )
            }
            2 -> {
                emptyList<Unit>()
            }
            3 -> {
                (value as AppEvent.User.PersonalTrainings.SelectSlot)
                .value
            }
            // Assumes the pair's second element is an EmptyInput2; branch 11 is the matching
            // boolean test that does not throw.
            4 -> {
                ((value as Pair<*, *>)
                .second as EmptyInput2)
            }
            5 -> {
                Unit
            }
            // Pairs the Long from the first slot with the second slot narrowed to ClubHolder; a
            // ClubLookupResult that is not a ClubHolder throws here.
            6 -> {
                ((value as Pair<*, *>)
                .first as kotlin.Long)
                .let {
                    v1 ->
                    Pair(
                            v1,
                            ((value as Pair<*, *>)
                            .second as ClubLookupResult)
                            .let {
                                v2 ->
                                v2 as ClubHolder
                            }
                    )
                }
            }
            // Ignores its input and builds an ErrorResult from a string resource; args is empty,
            // so the vararg passes no format arguments. Branch 9 is identical.
            7 -> {
                AppProviders.ensureInitialized()
                val args = arrayOf<Any?>()
                // Prefer the current activity, fall back to the application context
                val context: ContextWrapper = CurrentActivityHolder.currentActivity
                    ?: AppProviders.provideApplication.application
                ErrorResult(
                    context.getString(R.string.android_error_not_logged, *args)
                )
            }
            // Wraps any list, including an empty one, in an ActionResult; branch 0 unwraps it back
            // to a list.
            8 -> {
                (value as List<*>)
                .let {
                    v1 ->
                    ActionResult(
                            v1
                    )
                }
            }
            9 -> {
                AppProviders.ensureInitialized()
                val args = arrayOf<Any?>()
                val context: ContextWrapper = CurrentActivityHolder.currentActivity
                    ?: AppProviders.provideApplication.application
                ErrorResult(
                    context.getString(R.string.android_error_not_logged, *args)
                )
            }
            10 -> {
                (value as List<*>)
                .let {
                    v1 ->
                    ActionResult(
                            v1
                    )
                }
            }
            11 -> {
                (value as Pair<*, *>)
                .second is EmptyInput2
            }
            12 -> {
                (value as AppEvent.User.Products.ShowProduct)
                .value
            }
            13 -> {
                ((value as ClubHolder)
                .value as List<*>)
            }
            // A null content yields OptionalValue(null) through the safe call instead of throwing;
            // branch 15 does the same for remoteId.
            14 -> {
                OptionalValue(
                    (value as OptionalValue<RemoteAccountDetails?>)
                    .value?.companyId
                )
            }
            15 -> {
                OptionalValue(
                    (value as OptionalValue<RemoteAccountDetails?>)
                    .value?.remoteId
                )
            }
            16 -> {
                (value as DbClub)
                .id
            }
            17 -> {
                ((value as ClubHolder)
                .value as List<*>)
            }
            18 -> {
                ((value as ClubHolder)
                .value as List<*>)
            }
            // The && short-circuits, so the Category cast runs only for categories; any other
            // CatalogItem gives false, while a non-CatalogItem input still throws.
            19 -> {
                (value as CatalogItem) is CatalogItem.Category &&
                (value as CatalogItem.Category)
                .items.isEmpty()
            }
            // Uses the same guard as branch 19; true only for a Category whose isAvailable is
            // false.
            20 -> {
                (value as CatalogItem) is CatalogItem.Category &&
                !(value as CatalogItem.Category)
                .isAvailable
            }
            21 -> {
                ((value as ClubHolder)
                .value as List<*>)
            }
            22 -> {
                ((value as ClubHolder)
                .value as List<*>)
            }
            23 -> {
                ((value as ClubHolder)
                .value as DbRateAppPromptSettings)
            }
            // Returns ActionWrapper itself, ignoring the input.
            24 -> {
                ActionWrapper
            }
            // Builds settings from the given instant, with the third argument 30 days later: an
            // input at noon on some day gives noon 30 days on.
            25 -> {
                (value as Instant)
                .let {
                        v1 ->
                        DbRateAppPromptSettings(
                                1L,
                                v1,
                                v1.plus(
                                        30L,
                                        ChronoUnit.DAYS
                                ),
                                10,
                                true
                        )
                }
            }
            // True only when the instant is strictly after nextDialogAppearance and the prompt
            // flag is set; an instant equal to nextDialogAppearance gives false. The second
            // element is cast twice, once for each test.
            26 -> {
                (value as Pair<*, *>)
                .first.let {
                        v1 ->
                        v1 as Instant
                }
                .isAfter((value as Pair<*, *>)
                .second.let {
                        v2 ->
                        v2 as DbRateAppPromptSettings
                }
                .nextDialogAppearance) && ((value as Pair<*, *>)
                .second.let {
                        v2 ->
                        v2 as DbRateAppPromptSettings
                }
                .shouldShowRatingPrompt)
            }
            27 -> {
                (value as DbRateAppPromptSettings)
                .shouldShowRatingPrompt
            }
            28 -> {
                RateAppTrigger.USAGE_PERIOD
            }
            else -> (value as AppEvent.User.Classes.RateClass).rating == 5
        }
    }
}
