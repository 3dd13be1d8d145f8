package contracts

import app.navigation.OptionalValue
import app.output.ContractFreezeAppOutput
import app.output.ContractPaymentsAppOutput
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.EXTERNAL_PAGE_CALLBACK_URL
import com.talsatro.nortevan.appmodel.FeatureRequests
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.ContractFreezeLink
import com.talsatro.nortevan.data.DbContractCharge
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.toContractCharge
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import state.ModelOutput
import java.time.LocalDate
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
 * Paying the charges of the chosen contract. PayOffOutstanding pays the charges due by today,
 * PayUpcoming the later ones, PayOffOutstandingAndUpcoming both: the server gives a payment page
 * (an effect, so it opens) for the club of the selected membership, and those charges show as in
 * progress. Coming back from the page (RedirectFromPayment) or RefreshPaymentStatus asks for the
 * payment's status, which the charges then show; RetryPayment asks for a new page for the same
 * charges, DismissPayment forgets the payment. [contractChargesS] holds the charges as stored,
 * [remoteAccountsS] the memberships, [contractsS] the contracts (a contract leaving it is no
 * longer chosen).
 */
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
    val contractEventS = eventS.ofType(AppEvent.User.Account.Contract::class.java)
    val chosenIdS = chosenContractIdS(contractEventS, contractsS)
    val storedChargesS = contractChargesS.map { item ->
        (item as? List<*>).orEmpty().mapNotNull {
            when (it) {
                is DbContractCharge -> it.toContractCharge()
                is ContractCharge -> it
                else -> null
            }
        }
    }.startWith(emptyList<ContractCharge>()).replay(1).refCount()
    val contractChargesOfChosenS = Flowable.combineLatest(
        storedChargesS,
        chosenIdS,
        BiFunction { charges: List<ContractCharge>, id: OptionalValue<Long> -> charges.filter { it.contractId == id.value } }
    ).replay(1).refCount()
    val homeClubS = remoteAccountsS.map { item ->
        val accounts = (item as? List<*>).orEmpty().filterIsInstance<RemoteAccountDetails>()
        OptionalValue((accounts.firstOrNull { it.isSelected } ?: accounts.firstOrNull())?.homeClubId)
    }.startWith(OptionalValue(null)).replay(1).refCount()
    val todayS = nowS.map { it.toLocalDate() }.replay(1).refCount()

    // The charges each pay event asks for, as (club, charge ids).
    val payableS = Flowable.combineLatest(
        contractChargesOfChosenS,
        todayS,
        BiFunction { charges: List<ContractCharge>, today: LocalDate -> charges.filter { it.isPayable() } to today }
    )
    val newPaymentS = Flowable.merge(
        contractEventS.ofType(AppEvent.User.Account.Contract.PayOffOutstanding::class.java)
            .withLatestFrom(payableS, BiFunction { _: Any, (charges, today): Pair<List<ContractCharge>, LocalDate> -> charges.filter { it.isDueBy(today) } }),
        contractEventS.ofType(AppEvent.User.Account.Contract.PayUpcoming::class.java)
            .withLatestFrom(payableS, BiFunction { _: Any, (charges, today): Pair<List<ContractCharge>, LocalDate> -> charges.filterNot { it.isDueBy(today) } }),
        contractEventS.ofType(AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming::class.java)
            .withLatestFrom(payableS, BiFunction { _: Any, (charges, _): Pair<List<ContractCharge>, LocalDate> -> charges })
    ).map { charges -> charges.map { it.id } }.filter { it.isNotEmpty() }.share()
    val lastChargeIdsS = newPaymentS.replay(1).refCount()
    val retryS = contractEventS.ofType(AppEvent.User.Account.Contract.RetryPayment::class.java)
        .withLatestFrom(lastChargeIdsS, BiFunction { _: Any, ids: List<Long> -> ids })
    val linkRequestS = Flowable.merge(newPaymentS, retryS)
        .withLatestFrom(homeClubS, BiFunction { ids: List<Long>, club: OptionalValue<Long> -> ids to club.value })
        .share()
    val linkResultS = FeatureRequests.call(linkRequestS, tokenS, scheduler) { token, (ids, clubId) ->
        if (clubId == null) {
            Single.error(IllegalStateException("No club to pay in"))
        } else {
            membershipCall(token, GeneratePaymentLinkParams(clubId, EXTERNAL_PAGE_CALLBACK_URL, contractChargesIds = ids))
                .map { it to ids }
        }
    }
    val dismissS = contractEventS.ofType(AppEvent.User.Account.Contract.DismissPayment::class.java)
    // The payment in progress: its id and charges, none after a dismissal or a new choice.
    val paymentS = Flowable.merge(
        linkResultS.map { result -> OptionalValue((result as? FetchDataResult.Success)?.value) },
        dismissS.map { OptionalValue<Pair<GeneratePaymentLinkResponse, List<Long>>>(null) },
        chosenIdS.map { OptionalValue<Pair<GeneratePaymentLinkResponse, List<Long>>>(null) }
    ).startWith(OptionalValue(null)).replay(1).refCount()
    val statusRequestS = Flowable.merge(
        contractEventS.ofType(AppEvent.User.Account.Contract.RedirectFromPayment::class.java),
        contractEventS.ofType(AppEvent.User.Account.Contract.RefreshPaymentStatus::class.java)
    ).withLatestFrom(paymentS, BiFunction { _: Any, payment: OptionalValue<Pair<GeneratePaymentLinkResponse, List<Long>>> -> payment })
        .filter { it.isPresent() }
        .map { it.get().first.paymentId }
        .share()
    val statusResultS = FeatureRequests.call(statusRequestS, tokenS, scheduler, membershipDetailsCall)
    val paymentStatusS = Flowable.merge(
        paymentS.map { OptionalValue(if (it.isPresent()) PaymentStatus.InProgress else null) },
        statusResultS.ofType(FetchDataResult.Success::class.java).map { OptionalValue(it.value as PaymentStatus) }
    ).replay(1).refCount()
    val chargesS = Flowable.combineLatest(
        contractChargesOfChosenS,
        paymentS,
        paymentStatusS,
        Function3 { charges: List<ContractCharge>, payment: OptionalValue<Pair<GeneratePaymentLinkResponse, List<Long>>>, status: OptionalValue<PaymentStatus> ->
            val paidIds = payment.value?.second.orEmpty()
            val paymentStatus = status.value
            if (paymentStatus == null) charges
            else charges.map { if (it.id in paidIds) it.copy(paymentStatus = paymentStatus) else it }
        }
    ).replay(1).refCount()
    val busyS = Flowable.combineLatest(
        FeatureRequests.inProgress(linkRequestS, linkResultS),
        FeatureRequests.inProgress(statusRequestS, statusResultS),
        BiFunction { linking: Boolean, checking: Boolean -> linking || checking }
    ).distinctUntilChanged().replay(1).refCount()
    val effectS = Flowable.merge(
        // The payment page opens in the browser.
        linkResultS.map<Any> { if (it is FetchDataResult.Success) app.output.ClubUrlAction(it.value.first.url) else it },
        statusResultS.ofType(FetchDataResult.Failure::class.java)
    )
    return ModelOutput(ContractPaymentsAppOutput(chargesS.toObservable(), busyS.toObservable()), effectS)
}

/** A charge not paid yet, or whose payment failed. */
private fun ContractCharge.isPayable(): Boolean =
    paymentStatus == PaymentStatus.ToPay || paymentStatus == PaymentStatus.Failed || paymentStatus == PaymentStatus.Unknown

/** Due by [today]; a charge with no due date is due now. */
private fun ContractCharge.isDueBy(today: LocalDate): Boolean = dueDate?.let { !it.isAfter(today) } ?: true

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
            if (ids == null || ids.isEmpty() || chosen.value in ids) chosen else OptionalValue(null)
        }
    ).distinctUntilChanged().replay(1).refCount()
}
