package app.wiring

import app.membership.EmailProvided
import app.membership.FindMembershipState
import app.wiring.readers.g8.*
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbCompany
import app.output.AppModelOutput
import io.reactivex.Observable

/**
 * The find-membership e-mail screen (FindMembershipState): the company chosen on the search, the
 * e-mail given, whether the lookup runs and its error. A given e-mail looks the membership up at
 * that company (DiscoverRemoteAccount); once found, the confirm-e-mail step follows.
 */
fun findMembershipEmailModel(o: AppModelOutput, userEvent: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val companyS = o.membershipCompanies.apiData.map { it as DbCompany }
    val emailS = userEvent.ofType(EmailProvided::class.java).map { it.email }.startWith("")
    val resultS = o.account.discoverResultS as Observable<*>
    val errorS = Observable.merge(
        userEvent.ofType(EmailProvided::class.java).map { "" },
        resultS.map { (it as? FetchDataResult.Failure<*>)?.message.orEmpty() },
    ).startWith("")
    val state = Observable.combineLatest(
        companyS, emailS, (o.account.isDiscoveringS as Observable<*>).map { it == true }.startWith(false), errorS,
        io.reactivex.functions.Function4<DbCompany, String, Boolean, String, Any> { company, email, busy, error ->
            FindMembershipState(company.name, email, busy, error.ifEmpty { null })
        },
    )
    val discoverS = userEvent.ofType(EmailProvided::class.java)
        .withLatestFrom(companyS, io.reactivex.functions.BiFunction<EmailProvided, DbCompany, Any> { given, company ->
            AppEvent.User.Account.DiscoverRemoteAccount(given.email, company.id)
        })
    val foundS = discoverS.switchMap { resultS.filter { it is FetchDataResult.Success<*> }.take(1) }
        .map<Any> { AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_CONFIRM_EMAIL) }
    // The answer is awaited before the request goes out (an answer on another thread may come first).
    return Pair(state, Observable.merge(foundS, discoverS))
}
