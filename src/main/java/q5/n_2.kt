package q5

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbAccount
import membership.MembershipActive
import membership.NoMembership

/** The membership model's steps, one per [kind] (22 to 29). */
class n_2(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The company's membership settings: the features it turns on.
        22 -> (value as List<*>).toSet()
        // The membership state from the signed-in account (with the settings): none without an
        // account.
        28 -> if (accountOf((value as Pair<*, *>).first) == null) NoMembership else MembershipActive
        // A load asks for the memberships only while a member is signed in.
        29 -> OptionalValue(Unit.takeIf { value != NoMembership })
        // A finished activation or deactivation reloads the memberships.
        25, 26 -> AppEvent.User.MembershipsRefresh.Request
        // 23, 24: activation and deactivation carry the session (token and user id) on; the app
        // has no request of its own for them. 27: the deactivation popup event goes on as it is.
        else -> value
    }

    private fun accountOf(account: Any?): Any? = when (account) {
        is OptionalValue<*> -> account.value
        is List<*> -> account.firstOrNull() as? DbAccount
        else -> account
    }
}
