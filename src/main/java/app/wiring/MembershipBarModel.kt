package app.wiring

import app.output.AppModelOutput
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.membershipbar.ContinueEvent
import io.reactivex.Observable
import membership.MembershipActive
import membership.NoMembership

/**
 * The membership bar's model (screen.membershipBarHub): the bar shows while the member has no
 * membership and hides once one is there; its button opens the membership screen.
 */
object MembershipBarModel : (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> {
    override fun invoke(output: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val state = output.account.remoteAccountsS.toObservable().map { if (it.isEmpty()) NoMembership else MembershipActive }
        val actions = events.ofType(ContinueEvent::class.java).map { AppEvent.User.ChooseScreen(Screen.MEMBERSHIP) }
        return state to actions
    }
}
