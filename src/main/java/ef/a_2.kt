package ef

import app.mapping3.MembershipState
import com.talsatro.nortevan.data.Company
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function5
import membership.EmailNotConfirmed
import membership.NoMembership

/**
 * Combiners of the screen models' latest values; [kind] picks the call site: 28 (classes filter)
 * joins the calendar's days with the filter options, 29 (membership) builds the membership
 * screen's state.
 */
class a_2(val kind: Int) : BiFunction<Any, Any, Any>, Function5<Any, Any, Any, Any, Any, Any> {

    // 28: the filter a restore starts from: the filter options with the days that have classes.
    override fun apply(dates: Any, options: Any): Any = (options as List<*>) + listOf(dates)

    // 29: the membership screen: which view shows (e-mail not confirmed, one, several or no membership found), the
    // memberships' companies, and the loader while the app is busy or the session is not known.
    override fun apply(token: Any, memberships: Any, account: Any, membershipState: Any, busy: Any): Any {
        val companies = (memberships as List<*>).mapNotNull { companyOf(it) }
        val screen = when {
            membershipState == EmailNotConfirmed -> "emailNotConfirmed"
            membershipState == NoMembership || memberships.isEmpty() -> "membershipNotFound"
            memberships.size == 1 -> "membershipFound"
            else -> "multipleMembershipsFound"
        }
        return MembershipState(
            loading = busy == true || token == "",
            screen = screen,
            notFoundText = accountOf(account)?.email,
            companies = companies,
        )
    }

    private fun companyOf(membership: Any?): Company? = when (membership) {
        is Company -> membership
        is RemoteAccountDetails -> Company(membership.companyId, membership.companyName, membership.companyPhotoUrl)
        else -> null
    }

    private fun accountOf(account: Any?): DbAccount? = when (account) {
        is app.navigation.OptionalValue<*> -> accountOf(account.value)
        is List<*> -> account.firstOrNull() as? DbAccount
        else -> account as? DbAccount
    }
}
