package app.mapping3

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.membership.views.ConfirmAccountView
import com.talsatro.nortevan.membership.views.MembershipNotFoundView
import com.talsatro.nortevan.membership.views.MultipleMembershipsFoundView
import com.talsatro.nortevan.membership.views.OneMembershipFoundView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The membership screen's clicks as the app model's events: "start now" selects the membership
 * found, a row of several selects that company's membership (the rows show companies), "discover as
 * a guest" goes home, "try another e-mail" searches the company, "check why" asks the model; the
 * e-mail confirmation view resends the link, opens the mail app, refreshes the account or logs out.
 */
fun membershipScreenEvents(input: Observable<Any>, membershipsS: Observable<*>): Observable<Any> {
    fun select(companyId: Long?) = BiFunction<Any, Any, List<Any>> { _, memberships ->
        (memberships as List<*>).filterIsInstance<RemoteAccountDetails>()
            .filter { companyId == null || it.companyId == companyId }.take(1)
            .map { AppEvent.User.Account.SelectRemoteAccount(it.id) }
    }
    val startNowS = input.ofType(OneMembershipFoundView.Event.OnClick::class.java)
        .withLatestFrom(membershipsS, select(null))
    val chosenS = input.ofType(MultipleMembershipsFoundView.Event.OnClick::class.java)
        .switchMap { click -> Observable.just(click).withLatestFrom(membershipsS, select(click.membership.id)) }
    val otherS = input.map { event ->
        listOfNotNull<Any>(
            when (event) {
                MembershipNotFoundView.Event.DiscoverAsGuestOnClick -> AppEvent.User.ChooseScreen(Screen.HOME, false, true)
                MembershipNotFoundView.Event.EnterDifferentOnClick, MultipleMembershipsFoundView.Event.TryDifferentEmailOnClick -> EventMapper(3).invoke(event)
                MembershipNotFoundView.Event.CheckWhyOnClick -> EventMapper(4).invoke(event)
                ConfirmAccountView.Event.ResendEmailClick -> AppEvent.User.Auth.ResendConfirmationLink
                ConfirmAccountView.Event.OpenEmailClick -> AppEvent.System.OpenEmailClient
                ConfirmAccountView.Event.RefreshClick -> EventMapper(14).invoke(event)
                ConfirmAccountView.Event.CancelClick -> AppEvent.User.Auth.Logout
                else -> null
            }
        )
    }
    return Observable.merge(startNowS, chosenS, otherS).concatMapIterable { it }
}
