package contracts

import app.data.functions.PaymentFlows
import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.output.ContractFreezeAppOutput
import app.output.ContractPaymentsAppOutput
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.EXTERNAL_PAGE_CALLBACK_URL
import com.talsatro.nortevan.appmodel.FeatureRequests
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ContractFreezeLink
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import state.ModelOutput
import java.time.LocalDateTime

/**
 * Freezing the chosen contract. CheckContractFreezeAvailable asks for the contract's freeze page:
 * the contract can be frozen while the answer is a link. FreezeContract asks for it again and the
 * link becomes an effect (the page opens), as does its failure. A contract that leaves
 * [contractsS] (a list of contracts) is no longer the chosen one.
 */
fun contractModel(
    contractEventS: Flowable<AppEvent.User.Account.Contract>,
    tokenS: Flowable<OptionalValue<String>>,
    contractsS: Flowable<*>,
    contractCommand: (String, Long, String) -> Single<ContractFreezeLink>,
    scheduler: Scheduler,
): ModelOutput<ContractFreezeAppOutput> {
    val chosenIdS = chosenContractIdS(contractEventS, contractsS)
    val freezeCall = { token: String, contractId: Long -> contractCommand(token, contractId, EXTERNAL_PAGE_CALLBACK_URL) }
    val checkS = contractEventS.ofType(AppEvent.User.Account.Contract.CheckContractFreezeAvailable::class.java)
        .withLatestFrom(chosenIdS, BiFunction { _: Any, id: OptionalValue<Long> -> id })
        .filter { it.isPresent() }
        .map { it.get() }
        .share()
    val checkResultS = FeatureRequests.call(checkS, tokenS, scheduler, freezeCall)
    val availableS = Flowable.merge(
        checkS.map { false },
        checkResultS.map { it is FetchDataResult.Success },
        chosenIdS.map { false }
    ).startWith(false).distinctUntilChanged().replay(1).refCount()
    val freezeS = contractEventS.ofType(AppEvent.User.Account.Contract.FreezeContract::class.java)
        .withLatestFrom(chosenIdS, BiFunction { _: Any, id: OptionalValue<Long> -> id })
        .filter { it.isPresent() }
        .map { it.get() }
        .share()
    val freezeResultS = FeatureRequests.call(freezeS, tokenS, scheduler, freezeCall)
    val busyS = Flowable.combineLatest(
        FeatureRequests.inProgress(checkS, checkResultS),
        FeatureRequests.inProgress(freezeS, freezeResultS),
        BiFunction { checking: Boolean, freezing: Boolean -> checking || freezing }
    ).distinctUntilChanged().replay(1).refCount()
    val effectS = freezeResultS.map<Any> { if (it is FetchDataResult.Success) app.output.ClubUrlAction(it.value.url) else it }
    return ModelOutput(ContractFreezeAppOutput(availableS.toObservable(), busyS.toObservable()), effectS)
}

/**
 * Paying the charges of the chosen contract: [PaymentFlows.buildPaymentStreams] over the app model's
 * streams. The app's events come on its event subject, the chosen contract as its id (the contract
 * last chosen while [contractsS] lists it), the ten-minute tick ([nowS]) as the time that tells
 * outstanding charges from upcoming ones, [membershipCall] as the payment link call and
 * [membershipDetailsCall] as the payment status call. Its state is the chosen contract's charges
 * and whether a payment call runs; its commands, the payment pages to open and the failures to
 * show, are the effects.
 */
@Suppress("UNCHECKED_CAST")
fun membershipModel(
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    remoteAccountsS: Flowable<*>,
    contractsS: Flowable<*>,
    contractChargesS: Flowable<*>,
    nowS: Flowable<LocalDateTime>,
    membershipCall: (String, GeneratePaymentLinkParams) -> Single<GeneratePaymentLinkResponse>,
    membershipDetailsCall: (String, String) -> Single<PaymentStatus>,
    scheduler: Scheduler,
): ModelOutput<ContractPaymentsAppOutput> {
    val events = EventSubject<Any>().also { eventS.subscribe(it) }
    val chosenIdS = chosenContractIdS(eventS.ofType(AppEvent.User.Account.Contract::class.java), contractsS)
    val streams = PaymentFlows.buildPaymentStreams(
        events, tokenS.toObservable() as Observable<Any>, remoteAccountsS.toObservable() as Observable<Any>,
        chosenIdS.toObservable(), contractChargesS.toObservable() as Observable<Any>, nowS.toObservable() as Observable<Any>,
        membershipCall as ApiInvoker, membershipDetailsCall as ApiInvoker, scheduler
    )
    return ModelOutput(streams.output, streams.commandS.toFlowable(BackpressureStrategy.BUFFER))
}

/** The id of the contract last chosen, empty once [contractsS] no longer lists it. */
private fun chosenContractIdS(contractEventS: Flowable<out AppEvent>, contractsS: Flowable<*>): Flowable<OptionalValue<Long>> {
    val chosenS = contractEventS.ofType(AppEvent.User.Account.Contract.ChooseContract::class.java)
        .map { OptionalValue(it.contract.id) }
        .startWith(OptionalValue<Long>(null))
    val listedIdsS = contractsS.map { item ->
        OptionalValue((item as? List<*>)?.filterIsInstance<RemoteAccountContract>()?.map { it.id }?.toSet())
    }.startWith(OptionalValue<Set<Long>>(null))
    return Flowable.combineLatest(
        chosenS,
        listedIdsS,
        BiFunction { chosen: OptionalValue<Long>, listed: OptionalValue<Set<Long>> ->
            val ids = listed.value
            if (ids == null || chosen.value in ids) chosen else OptionalValue(null)
        }
    ).distinctUntilChanged().replay(1).refCount()
}
