package app.wiring.readers.g8

import app.output.AppModelOutput
import app.output.AuthAppOutput
import app.output.AppModelAccount
import app.output.ClubsExtrasOutput
import com.talsatro.nortevan.appmodel.AppEvent
import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbAccount
import io.reactivex.Observable
import app.account.EmailChangeFailed
import app.output.Notify

/*
 * What the welcome, login and membership models read of the app model, under the names they read
 * it by.
 */

/**
 * The welcome screen's part of the app model: the online join link's results
 * (FetchDataResult.Success with the link, or Failure) and whether the link is loading.
 */
val AppModelOutput.booking: Pair<Observable<*>, Observable<*>>
    get() = Pair(onlineJoin.onlineJoinUrlS as Observable<*>, onlineJoin.isLoadingS as Observable<*>)

/**
 * Whether the app is busy, as the login screens read it: the app state keeps no app-wide busy
 * flag, so this is whether a login request (log in, register, e-mail check, link) runs.
 */
val AppModelOutput.isBusyS: Observable<Boolean>
    get() = auth.authInProgressS.map { it == true }

/** Whether a login request runs. */
val AuthAppOutput.isLoadingS: Observable<Boolean>
    get() = authInProgressS.map { it == true }

/** The inline login errors (a failed log in, register or link request), none at first. */
val AuthAppOutput.errorS: Observable<*>
    get() = (authAccNotFoundS as Observable<Any>).startWith(OptionalValue<String>(null))

/** Whether the app is busy, under the name the reset-password model reads it by (see [isBusyS]). */
val AppModelOutput.isBusy: Observable<Boolean>
    get() = isBusyS

/** The e-mail the user gave on the login screen (the text of the last EmailProvided). */
val AuthAppOutput.email: Observable<String>
    get() = providedEmailS.map { (it as? AppEvent.User.Auth.EmailProvided)?.email ?: it.toString() }

/** The membership companies part (all companies, those shown, the one chosen), as the find-membership screen reads it. */
val AppModelOutput.membershipCompanies: ClubsExtrasOutput
    get() = companies

/** All the companies (DbCompany or Company values), for the find-membership search. */
val ClubsExtrasOutput.companies: Observable<*>
    get() = companiesListS

/** The member's memberships (RemoteAccountDetails of each company). */
val AppModelAccount.accounts: Observable<*>
    get() = remoteAccountsDetailsStateS

/** The login's e-mail with the server's refusal of the last log in (CredentialsWithError; the password is the screen's). */
val AuthAppOutput.emailValidationS: Observable<*>
    get() = Observable.combineLatest<String, Any, login.CredentialsWithError>(email, errorS as Observable<Any>) { email, error ->
        login.CredentialsWithError(email, "", (error as OptionalValue<*>).value as String?)
    }

/** The member's part of the app model, as the e-mail screen reads it. */
val AppModelOutput.user: AppModelAccount
    get() = account

/** Whether an account update (the e-mail change among them) runs. */
val AppModelAccount.isUpdating: Observable<Boolean>
    get() = isUpdatingAccountS.map { it == true }

/** The member's account row each time it is stored (a changed e-mail comes this way). */
val AppModelAccount.emailUpdates: Observable<DbAccount>
    get() = userAccountS.map { OptionalValue((it as? OptionalValue<*>)?.value as? DbAccount) }
        .filter { it.value != null }
        .map { it.get() }

/** The member's account row (OptionalValue of DbAccount), as the confirm-e-mail screen reads it. */
@Suppress("UNCHECKED_CAST")
val AppModelAccount.loadedState: Observable<Any>
    get() = userAccountS as Observable<Any>

/** The chosen membership company (a row of the company list), as the confirm-e-mail screen reads it. */
@Suppress("UNCHECKED_CAST")
val ClubsExtrasOutput.apiData: Observable<Any>
    get() = chosenCompanyS as Observable<Any>

/** Whether the memberships are being loaded again (the confirm-e-mail screen's refresh). */
val AppModelAccount.refresh: Observable<Boolean>
    get() = isLoadingRemoteAccountsS.map { it == true }

/** A failed membership lookup, which ends the screen's busy state. */
val AppModelAccount.errors: Observable<Boolean>
    get() = discoverResultS.filter { it is FetchDataResult.Failure<*> }.map { false }

/**
 * The third busy source of the confirm-e-mail screen, read as `notificationsPermission`: the
 * account part holds no permission state, so this is whether a membership is being linked
 * (selected), the step the screen starts.
 */
val AppModelAccount.notificationsPermission: Observable<Boolean>
    get() = isSelectingRemoteAccountS.map { it == true }

/** The results of an e-mail change, as the e-mail screen reads them (see [AppModelOutput.emailChange]). */
class EmailChangeResults(val results: Observable<Any>)

/**
 * The e-mail change results: the app state keeps no stream of its own for them, so a failed
 * account update reaches the screen as the failure message the app shows (a Notify effect).
 */
val AppModelOutput.emailChange: EmailChangeResults
    get() = EmailChangeResults(effectsS.ofType(Notify::class.java).map { EmailChangeFailed(it.message) })

/** A data refresh finished: the e-mail screen shows its latest state again. */
@Suppress("UNCHECKED_CAST")
val AppModelOutput.emailRefresh: Observable<Any>
    get() = data.refreshDataResultS as Observable<Any>
