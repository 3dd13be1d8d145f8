/*
 * Function class that maps an untyped user event or holder value to a result chosen by caseIndex,
 * such as a wrapped value, a permission test, an error conversion or a constant. Several branches
 * wrap data in AccountHolder so that a later step can read it through value. Any index above 28
 * tests whether an AccountHolder's value is null. Branches cast p1 directly, so an input of the
 * wrong type throws.
 */
package app.output

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.util.Permission
import app.result.ActionResult
import app.result.ClubHolder
import g5.EmptyResult
import app.result.ErrorResult
import g5.Failure2
import app.navigation.AccountHolder
import app.navigation.PermissionChange
import outline.Outlines

class UserEventMapper(val caseIndex: Int)  : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
                0 -> false
                1 -> (p1 as ClubHolder).value as List<*>
                2 -> AccountHolder((p1 as ClubHolder).value)
                3 -> AccountHolder(null)
                4 -> Unit
                5 -> AccountHolder((p1 as AppEvent.User.Activities.SelectActivityTypes).activityTypes)
                6 -> AccountHolder(null)
                // Merges Steps and Calories into DailyActivity and then drops duplicates, so
                // [Steps, Calories, Run] becomes [DailyActivity, Run]. A null list stays null.
                7 -> AccountHolder(((p1 as AccountHolder).value as List<String>?)?.map {
                    if (it == "Steps" || it == "Calories") {
                        "DailyActivity"
                    } else {
                        it
                    }
                }?.distinct())
                // True only when the chosen screen is ACTIVITIES.
                8 -> (p1 as AppEvent.User.ChooseScreen).screen == Screen.ACTIVITIES
                9 -> (p1 as AppEvent.User.Activities.ChooseActivityDetails).activityDetails
                10 -> ActivityTypesOutput((p1 as AccountHolder).value as List<*>?)
                11 -> (p1 as ActionResult).url as Long?
                12 -> true
                13 -> !(p1 as PermissionChange).granted
                // Cases 14 and 16 both read the Failure2 error. Case 14 converts it into an
                // EmptyResult, and case 16 is true when EmptyResult.isError returns false for it.
                14 -> EmptyResult.fromError((p1 as Failure2).error)
                15 -> ClubUrlAction("https://play.google.com/store/apps/details?id=YOUR_APP_ID")
                16 -> !EmptyResult.isError((p1 as Failure2).error)
                17 -> (p1 as PermissionChange).permission
                18 -> PermissionFlagOutput
                19 -> (p1 as Set<Permission>).contains(Permission.LOCATION_FINE)
                20 -> p1 as Boolean
                21 -> false
                // Inverse of case 19: true when LOCATION_FINE is absent from the set.
                22 -> !(p1 as Set<Permission>).contains(Permission.LOCATION_FINE)
                // Requests only the fine-location permission, which is passed by its key.
                23 -> RequestPermissions(listOf(Permission.LOCATION_FINE.key))
                24 -> Unit
                // Matches only the exact, case-sensitive code AccountNotFound.
                25 -> (p1 as ErrorResult).code == "AccountNotFound"
                26 -> Outlines.wrapError(p1 as Throwable, "it", p1)
                27 -> AccountHolder((p1 as AppEvent.User.Auth.EmailProvided).email)
                // A null DbAccount gives AccountHolder(null) and does not throw.
                28 -> AccountHolder(((p1 as AccountHolder).value as DbAccount?)?.email)
                else -> (p1 as AccountHolder).value == null
        }
    }
}
