package account

import app.account.flow.AccountStreams
import app.navigation.OptionalValue
import app.output.AppModelAccount
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.entitiesendpoint.requests.UpdateAccountParams
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import state.ModelOutput

/**
 * The member's account, as [AccountStreams.createAccountStreams] makes it: the app's events on its
 * event subject; the session token (an OptionalValue), the logouts, the companies and the guest mode
 * flag as Observables; the database's user account, remote account details, contracts and charges
 * as loaded results. The server's calls are handed over as the two-value calls the model invokes:
 * [updateAccountCall] (token, params), [updateAccountPhotoCall] (token, photo),
 * [selectRemoteAccountCall] (token, remote account id) and [discoverRemoteAccountCall], to which the
 * model hands the token and the DiscoverRemoteAccount event (its e-mail and company). Its account
 * part is the app model's; its effects are the effects.
 */
@Suppress("UNCHECKED_CAST")
fun accountModel(
    dataRepo: DataRepo,
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<out OptionalValue<*>>,
    logoutS: Flowable<*>,
    companiesS: Flowable<*>,
    guestModeS: Flowable<Boolean>,
    updateAccountCall: (String, UpdateAccountParams) -> Single<*>,
    updateAccountPhotoCall: (String, File) -> Single<*>,
    selectRemoteAccountCall: (String, Long) -> Single<*>,
    discoverRemoteAccountCall: (String, String, Long) -> Single<*>,
    userAccountS: Flowable<*>,
    remoteAccountsDetailsS: Flowable<*>,
    remoteAccountContractsS: Flowable<*>,
    contractChargesS: Flowable<*>,
    scheduler: Scheduler,
): ModelOutput<AppModelAccount> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val output = AccountStreams.createAccountStreams(
        dataRepo, events, tokenS.toObservable(), (logoutS as Flowable<Any>).toObservable(), companiesS.toObservable(),
        guestModeS.toObservable(),
        { token, params -> updateAccountCall(token as String, params as UpdateAccountParams) },
        { token, photo -> updateAccountPhotoCall(token as String, photo as File) },
        { token, remoteAccountId -> selectRemoteAccountCall(token as String, remoteAccountId as Long) },
        { token, discover ->
            val event = discover as AppEvent.User.Account.DiscoverRemoteAccount
            discoverRemoteAccountCall(token as String, event.account, event.companyId)
        },
        userAccountS.loaded(), remoteAccountsDetailsS.loaded(), remoteAccountContractsS.loaded(), contractChargesS.loaded(),
        scheduler
    )
    return ModelOutput(output.account, output.effectsS.toFlowable(BackpressureStrategy.BUFFER))
}

/** A database stream's rows, each read as a loaded result (a Success), as an RxJava 2 stream. */
internal fun Flowable<*>.loaded(): io.reactivex.Observable<Any> = map<Any> { FetchDataResult.Success(it) }.toObservable()
