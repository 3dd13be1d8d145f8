/*
 * Reshapes values moving between reactive streams: it unwraps Success results, turns failure and
 * event inputs into fixed Boolean or Unit markers, and rebuilds AccountHolder objects around one
 * field of their contents. Each branch casts its input first, so an input of the wrong type throws
 * ClassCastException instead of returning a default. Nullable contents pass through as null inside
 * a new AccountHolder and are not dropped.
 */
package app.output

import app.navigation.AccountHolder
import app.result.ActionResult
import app.result.AuthFailure
import app.result.EmptyInput
import app.result.Failure
import app.result.Success
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.CreateGoalResponse
import com.talsatro.nortevan.data.DbClubDetails
import com.talsatro.nortevan.data.DbFavouriteClassType
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.DbGoalWithProgresses
import com.talsatro.nortevan.data.EndGoalResponse
import com.talsatro.nortevan.data.GoalWithProgresses
import com.talsatro.nortevan.data.PeopleInClubCount
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.data.toGoalProgress

// Holds several small mapping lambdas; caseIndex selects which one runs.
class SetMapper(
    private val caseIndex: Int
): Function1<Any?, Any?> {
    /**
     * Indices 0 to 28 are matched explicitly; any other index treats the input as a
     * DisconnectIntegration event.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The cast only checks the type, and the result is always false.
                p1 as Failure
                false
            }
            1 -> {
                p1 as ActionResult
                Unit
            }
            2 -> {
                // This cast to Iterable is unchecked, so a wrong element type fails only while
                // mapping. Duplicate ids collapse, so ids 3, 3 and 5 give the set {3, 5}.
                val a = (p1 as Success<*>)
                    .value as Iterable<DbFavouriteClassType>

                a.map { it.classTypeId }.toSet()
            }
            3 -> {
                val a = p1
                a as AppEvent.User.Classes.SetFavouritesFilter
                a.filter
            }
            4 -> {
                val a = p1 as Success<*>

                // A null value is returned as null.
                a.value as DbFavouritesSettings?
            }
            5 -> {
                p1 as AppEvent.User.Refresh
                Unit
            }
            6 -> {
                val a = p1 as AccountHolder
                // A null value or null id gives AccountHolder(null).
                AccountHolder((a.value as RemoteAccountDetails?)?.id)
            }
            7 -> {
                val a = p1 as AppEvent.User.ChooseScreen
                a.screen == Screen.GOAL
            }
            8 -> {
                // A null or non-Long input makes this cast throw; otherwise the result is always
                // true.
                p1 as Long

                true
            }
            9 -> {
                p1 as AuthFailure
                false
            }
            10 -> {
                p1 as AppEvent.User.ChooseScreen
                Unit
            }
            11 -> {
                val a = p1 as Success<*>
                // Case 11 wraps a present value, and case 12 wraps null for EmptyInput, so
                // downstream code always receives an AccountHolder.
                AccountHolder(a.value)
            }
            12 -> {
                p1 as EmptyInput
                AccountHolder(null)
            }
            13 -> {
                val a = p1 as Success<*>
                a.value as List<*>?
            }
            14 -> {
                val a = p1 as AccountHolder

                AccountHolder(
                    (a.value as DbGoalWithProgresses?)?.let {
                        GoalWithProgresses(
                            it.goal,
                            it.progresses.map { progress -> progress.toGoalProgress() }
                        )
                    }
                )
            }
            15 -> {
                p1 as ActionResult
                // Any ActionResult leads to a navigation command for the GOAL screen, with true as
                // the second argument.
                NavigateCommand(Screen.GOAL, true)
            }
            16 -> {
                val a = p1 as EndGoalResponse
                // Cases 16 and 17 both reduce a goal response to an ActionResult that carries only
                // its goal id.
                ActionResult(a.goalId)
            }
            17 -> {
                val a = p1 as CreateGoalResponse
                ActionResult(a.goalId)
            }
            18 -> {
                val a = p1 as AppEvent.User.Goal.End
                a.goalId
            }
            19 -> {
                p1 as AppEvent.User.Goal.Create
                true
            }
            20 -> {
                p1 as AuthFailure
                false
            }
            21 -> {
                val a = p1 as AccountHolder
                // A null club detail or null club gives AccountHolder(null).
                AccountHolder((a.value as DbClubDetails?)?.club?.id)
            }
            22 -> {
                val a = p1 as AccountHolder
                AccountHolder((a.value as PeopleInClubCount?)?.peopleInClub)
            }
            23 -> {
                val a = p1 as Success<*>
                a.value as List<*>?
            }
            24 -> {
                p1 as TrackingService

                // True only when authMethod equals "OAuth2" exactly; the comparison is
                // case-sensitive, and a null authMethod gives false.
                p1.authMethod == "OAuth2"
            }
            25 -> {
                AccountHolder((p1 as TrackingService).authUrl)
            }
            26 -> {
                p1 as AppEvent.User.Integrations.ConnectIntegration
                true
            }
            27 -> {
                p1 as AuthFailure
                false
            }
            28 -> {
                (p1 as List<TrackingService>).filter { it.authMethod != null }
            }
            else -> {
                // Reached for every index above 28.
                p1 as AppEvent.User.Integrations.DisconnectIntegration
                true
            }
        }
    }
}
