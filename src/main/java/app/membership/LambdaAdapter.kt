/*
 * Adapts a delegate into the l_2, m_2 and j_2 interfaces, with kind choosing how apply treats the
 * delegate. Most kinds cast the delegate to FunctionAdapter, EventMapper or MappingFunction, call
 * it and cast the result to the type that kind expects. Some kinds discard the result and return a
 * fixed value. test and l ignore kind.
 */
package app.membership

import clubs.ui.BooleanSelector
import app.clubs.ClubDetailsRequested
import clubs.ui.ClubIdSource
import app.clubs.RefreshRequested
import app.companies.MappingFunction
import app.joinonline.JoinOnlineRequested
import app.joinonline.LoginRequested
import app.navigation.OptionalValue
import app.referral.ReferralPrizeInput
import app.referral.ReferralsEvent
import app.signup.FunctionAdapter
import com.talsatro.nortevan.appmodel.AppEvent
import ug.l_2
import ug.m_2
import x0.j_2

/**
 * kind must match both the delegate's class and the delegate's own kind; a mismatch shows up as
 * ClassCastException only when the adapter is called, not when it is built.
 */
class LambdaAdapter(val kind: Int, val delegate: Any) : l_2<Any, Any>, m_2<Any>, j_2<Any> {
    override fun apply(p0: Any): Any {
        // Kinds 16, 18, 19 and 21, and any kind outside 0 to 28, have no branch of their own and
        // reach else, which casts the result to ClubDetailsRequested.
        return when (kind) {
            // Runs the function only for its effect and returns an empty string.
            0 -> {
                (delegate as FunctionAdapter).invoke(p0)
                ""
            }
            // Same as kind 0.
            1 -> {
                (delegate as FunctionAdapter).invoke(p0)
                ""
            }
            2 -> (delegate as FunctionAdapter).invoke(p0) as String
            3 -> (delegate as FunctionAdapter).invoke(p0) as OptionalValue<*>
            4 -> (delegate as FunctionAdapter).invoke(p0) as String
            5 -> (delegate as FunctionAdapter).invoke(p0) as String
            6 -> (delegate as EventMapper).invoke(p0) as AppEvent.User.Account.DiscoverRemoteAccount
            // The e-mail view pairs this kind with EventMapper kind 2, so each editor action code
            // becomes Unit.
            7 -> {
                (delegate as EventMapper).invoke(p0)
                Unit
            }
            // The e-mail view uses this kind, so its MappingFunction must produce an
            // EmailProvided.
            8 -> (delegate as MappingFunction).invoke(p0) as EmailProvided
            9 -> {
                (delegate as EventMapper).invoke(p0)
                ReferralsEvent
            }
            10 -> (delegate as MappingFunction).invoke(p0) as ReferralPrizeInput
            11 -> {
                (delegate as EventMapper).invoke(p0)
                ReferralsEvent
            }
            12 -> (delegate as EventMapper).invoke(p0) as AppEvent.User.ChooseScreen
            13 -> (delegate as EventMapper).invoke(p0) as AppEvent.User.Auth.JoinOnline
            14 -> (delegate as EventMapper).invoke(p0) as String
            15 -> (delegate as MappingFunction).invoke(p0) as JoinOnlineRequested
            17 -> {
                (delegate as EventMapper).invoke(p0)
                LoginRequested
            }
            20 -> (delegate as MappingFunction).invoke(p0) as ClubIdSource
            22 -> (delegate as EventMapper).invoke(p0) as AppEvent.User.Refresh
            // The only kind that casts its input: p0 must be a Boolean here.
            23 -> (delegate as BooleanSelector<*>).invoke(p0 as Boolean) as pg.i<*>
            24 -> (delegate as EventMapper).invoke(p0) as AppEvent.User.Clubs.ChooseClubDetails
            25 -> (delegate as EventMapper).invoke(p0) as AppEvent.User.ChooseScreen
            26 -> (delegate as EventMapper).invoke(p0) as AppEvent.User.ChooseScreen
            27 -> (delegate as EventMapper).invoke(p0) as pg.i<*>
            28 -> {
                (delegate as EventMapper).invoke(p0)
                RefreshRequested
            }
            else -> (delegate as EventMapper).invoke(p0) as ClubDetailsRequested
        }
    }

    /**
     * Ignores kind; the delegate must be an EventMapper whose kind returns a Boolean, such as 1,
     * 8, 10 or a kind that reaches its last branch.
     */
    override fun test(p0: Any): Boolean {
        return (delegate as EventMapper).invoke(p0) as Boolean
    }

    /**
     * Ignores kind; the delegate is cast before the assignment, so a delegate of any other class
     * throws here.
     */
    override fun l(completer: x0.i<Any>): Any {
        (delegate as r.i).c = completer
        return "RequestCompleteListener[$delegate]"
    }
}
