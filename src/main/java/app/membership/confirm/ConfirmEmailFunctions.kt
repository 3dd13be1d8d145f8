package app.membership.confirm

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.RemoteAccountDetails

/**
 * The confirm-e-mail screen's steps: what each button sends, and when the confirmed membership
 * takes the member on.
 */
object ClickHandler {

    /** The chosen company (a row of the company list) as its id; absent when it is no DbCompany. */
    fun mapCompanyApiToData(company: Any): OptionalValue<Long> =
        OptionalValue((company as? DbCompany)?.id)

    /**
     * Continue: looks the membership up again with the member's e-mail in the chosen company
     * (the pair of the click and the latest e-mail info: account row, company id).
     */
    fun mapEmail(clickWithInfo: Pair<Any, Pair<Any, OptionalValue<Long>>>): Any {
        val (accountRow, companyId) = clickWithInfo.second
        val email = ((accountRow as? OptionalValue<*>)?.value as? DbAccount)?.email.orEmpty()
        val id = companyId.value ?: return AppEvent.User.MembershipsRefresh.Request
        return AppEvent.User.Account.DiscoverRemoteAccount(email, id)
    }

    /** Opens the e-mail app, where the confirmation link is. */
    fun mapEmailOutput(@Suppress("UNUSED_PARAMETER") click: Any): Any = AppEvent.System.OpenEmailClient

    /** Sends the confirmation link again. */
    fun mapSecondaryAction(@Suppress("UNUSED_PARAMETER") click: Any): Any = AppEvent.User.Auth.ResendConfirmationLink

    /** Goes back to the membership search, to link a membership another way. */
    fun mapTakeToLinkMembership(@Suppress("UNUSED_PARAMETER") click: Any): Any =
        AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_COMPANIES, keepBackstack = false)

    /** Closes the dialog: the screen goes back to the e-mail step. */
    fun mapCancelDialogOutput(@Suppress("UNUSED_PARAMETER") click: Any): Any =
        AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_EMAIL, keepBackstack = false)

    /** The member has a membership of the chosen company: the e-mail was confirmed. */
    fun shouldRedirect(accountsWithCompany: Pair<List<RemoteAccountDetails>, Long?>): Boolean {
        val (accounts, companyId) = accountsWithCompany
        return companyId != null && accounts.any { it.companyId == companyId }
    }

    /** Shows the memberships, where the new one is. */
    fun mapRedirectToRoute(@Suppress("UNUSED_PARAMETER") accountsWithCompany: Any): Any =
        AppEvent.User.ChooseScreen(Screen.MEMBERSHIP, keepBackstack = false)
}

/** Joins the member's memberships and the chosen company, for the redirect check. */
object ContractsRouteState {

    /** The memberships (RemoteAccountDetails) with the chosen company's id. */
    fun combineAccountsInfo(accounts: Any?, companyId: OptionalValue<Long>): Pair<List<RemoteAccountDetails>, Long?> =
        Pair((accounts as? List<*>).orEmpty().filterIsInstance<RemoteAccountDetails>(), companyId.value)
}

/** The confirm-e-mail screen's state: whether something runs or failed, and the account row. */
data class ConfirmEmailState(val busy: Any, val account: Any)

/** Builds the confirm-e-mail screen's state. */
object ContractsFlowEventInputContainer {

    fun mapToEventInput(busy: Any, account: Any): ConfirmEmailState = ConfirmEmailState(busy, account)
}
