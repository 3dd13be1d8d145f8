package app.wiring.readers.g8

import app.output.AppModelOutput
import app.output.AuthAppOutput
import app.output.AppModelAccount
import app.output.ClubsExtrasOutput
import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.Observable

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

/** The inline login errors (a failed log in, register or link request). */
val AuthAppOutput.errorS: Observable<*>
    get() = authAccNotFoundS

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
