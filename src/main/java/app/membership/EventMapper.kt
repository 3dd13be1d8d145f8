/*
 * Converts one input value into an app event, a flag, a string or a stream, choosing the
 * conversion by the integer kind fixed at construction. Each branch casts its argument to the type
 * it expects, so a value of any other type throws ClassCastException. Many branches ignore a Unit
 * argument and return a fixed object. Others read one field and wrap it in an event, or test it
 * and return a Boolean for use as a filter. LambdaAdapter can wrap an instance and casts the
 * result back to the type its own kind expects.
 */
package app.membership

import app.actions.BuyMembershipRequested
import app.actions.ConfirmAccountAccepted
import app.actions.ConfirmAccountClosed
import app.actions.ConfirmAccountDeclined
import app.actions.ConfirmAccountEmailChange
import app.actions.ContactClubRequested
import app.actions.MembershipConfirmed
import app.actions.SearchAgainRequested
import app.clubs.ClubDetailsRequested
import clubs.ui.ClubIdSource
import app.clubs.FilterRequested
import app.clubs.MapRequested
import app.clubs.RefreshRequested
import app.joinonline.JoinOnlineRequested
import app.joinonline.LoginRequested
import app.referral.ReferralsEvent
import app.refresh.ClubFilterRefreshable
import app.refresh.ClubListRefreshable
import app.refresh.Refreshable
import app.result.ActionResult
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.settings.AppSettings
import settings.ChangeUnits
import settings.ChooseSettings
import settings.SettingsFlag

/**
 * Kinds 0 to 28 each have a branch; any other kind, including negatives, reaches the last branch,
 * which expects a ChooseSettings.
 */
class EventMapper(val kind: Int) : Function1<Any, Any> {
    override fun invoke(p: Any): Any {
        when (kind) {
            0 -> {
                val (first, second) = p as Pair<String?, Long?>
                // Both pair members are forced non-null with !!, so a null string or a null id
                // throws NullPointerException.
                return AppEvent.User.Account.DiscoverRemoteAccount(first!!, second!!)
            }
            // 6 is the keyboard's "done" editor action
            1 -> return (p as Int) == 6
            2 -> {
                // The cast only checks the argument type; the value is dropped and Unit returned,
                // so a stream of editor action codes becomes a stream of plain signals.
                p as Int
                return Unit
            }
            3 -> {
                p as Unit
                return ReferralsEvent
            }
            4 -> {
                // Gives the same result as kind 3.
                p as Unit
                return ReferralsEvent
            }
            5 -> {
                p as LoginRequested
                return AppEvent.User.ChooseScreen(Screen.LOGIN)
            }
            // The e-mail is passed on as given, without trimming or any check.
            6 -> return AppEvent.User.Auth.JoinOnline((p as JoinOnlineRequested).email)
            // The result's value must be a String, or the cast throws.
            7 -> return (p as ActionResult).value as String
            // True only when the e-mail has at least one non-whitespace character, e.g. "  " gives
            // false and "a@b" gives true.
            8 -> return !(p as JoinOnlineRequested).email.isBlank()
            9 -> {
                p as Unit
                return LoginRequested
            }
            // Returns false only for clubId -1, e.g. 42 gives true.
            10 -> return (p as ClubIdSource).clubId != -1L
            11 -> return AppEvent.User.Refresh(p as Refreshable)
            12 -> return AppEvent.User.Clubs.ChooseClubDetails((p as ClubDetailsRequested).clubId)
            13 -> {
                p as MapRequested
                // Kind 14 passes the same two flags the other way round.
                return AppEvent.User.ChooseScreen(Screen.MAP, false, true)
            }
            14 -> {
                p as FilterRequested
                return AppEvent.User.ChooseScreen(Screen.CLUBS_FILTER, true, false)
            }
            15 -> {
                p as RefreshRequested
                // Returns an Observable rather than an event, emitting the club list refreshable
                // first and then the club filter refreshable.
                return io.reactivex.Observable.just(ClubListRefreshable, ClubFilterRefreshable)
            }
            16 -> {
                p as Unit
                return RefreshRequested
            }
            // Rebuilds the request from the id without checking it against -1.
            17 -> return ClubDetailsRequested((p as ClubIdSource).clubId)
            18 -> {
                p as Unit
                return ConfirmAccountAccepted
            }
            19 -> {
                p as Unit
                return ConfirmAccountDeclined
            }
            20 -> {
                p as Unit
                return ConfirmAccountEmailChange
            }
            21 -> {
                p as Unit
                return ConfirmAccountClosed
            }
            22 -> {
                p as Unit
                return ContactClubRequested
            }
            23 -> {
                p as Unit
                return SearchAgainRequested
            }
            24 -> {
                p as Unit
                return BuyMembershipRequested
            }
            25 -> {
                // Gives the same result as kind 22.
                p as Unit
                return ContactClubRequested
            }
            26 -> {
                p as Unit
                return MembershipConfirmed
            }
            // Wraps the Boolean as given; any other argument type throws.
            27 -> return SettingsFlag(p as Boolean)
            28 -> return AppEvent.User.Settings.UpdateUnits((p as ChangeUnits).units)
            else -> return (p as ChooseSettings).settings == AppSettings.Settings.NOTIFICATIONS
        }
    }
}
