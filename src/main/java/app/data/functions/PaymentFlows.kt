/*
 * Updates the payment status of contract charges and wires the payment streams for one contract.
 * Four pure helpers each take a map from contract id to a list of charges. Each returns a new map
 * in which only the chosen charges get a new PaymentStatus, and the input map is not changed.
 * buildPaymentStreams connects user payment events, remote accounts, contract charges, polled
 * statuses and two ApiInvoker instances to three relays that all start from the same empty map:
 * chargesRelay, outstandingRelay and upcomingRelay. Chains that read these relays also write back
 * to them. It returns the combined relay state with an action stream, plus a notification stream
 * that includes request failures passed through FailureToResult.
 */
package app.data.functions

import accounts.toOptionalAccount
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.ContractPaymentLink
import com.talsatro.nortevan.data.ContractPaymentStatus
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.db.unencrypted.DelegatingFunction
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import app.navigation.bindTo
import common.combinePair
import common.filterSome
import common.mapWithLatest
import common.pairWithLatest
import common.replayed
import common.shared
import common.withTrigger
import app.output.ApiInvoker
import core.EventLambdas
import app.data.functions.FunctionAdapter
import core.SchedulerApiLambdas
import core.StateWithEvents
import core.TripleLambdas
import events.EventMappers
import app.result.ActionResult
import app.result.ErrorResult
import java.util.concurrent.TimeUnit

/**
 * Payment streams for contract charges and the helpers that update the payment status of charges.
 */
object PaymentFlows {

    /**
     * Sets every charge of the contract whose key equals contractId to ToPay and copies all other
     * entries unchanged; if no key matches, the result has the same content as the input. Example:
     * {1: [a, b], 2: [c]} with contractId 1 gives a and b marked ToPay, while c keeps its status.
     */
    fun markChargesToPay(charges: Map<Long, List<ContractCharge>>, contractId: Long): Map<Long, List<ContractCharge>> {
        // Keys come from a map, so toMap never meets duplicates and the result keeps exactly one
        // entry per contract.
        return charges.map { entry ->
            if (entry.key == contractId) {
                entry.key to entry.value.map { it.copy(paymentStatus = PaymentStatus.ToPay) }
            } else {
                entry.key to entry.value
            }
        }.toMap()
    }

    /**
     * Expects link.value to be a ContractPaymentLink and outcome.value to be a
     * ContractPaymentStatus; each cast throws otherwise, but only when it is reached. The link
     * cast runs once per entry, so an empty charges map never casts. The outcome cast runs only
     * for a charge whose id the link lists.
     */
    fun applyPaymentLinks(
        charges: Map<Long, List<ContractCharge>>,
        link: ActionResult,
        outcome: ActionResult,
    ): Map<Long, List<ContractCharge>> {
        return charges.map { entry ->
            if (entry.key == (link.value as ContractPaymentLink).contractId) {
                // Only charges whose id is in chargesIds take the outcome's status. Example:
                // chargesIds [7] with charges 7 and 8 changes charge 7 and leaves charge 8 as it
                // was.
                entry.key to entry.value.map { charge ->
                    if ((link.value as ContractPaymentLink).chargesIds.contains(charge.id)) {
                        charge.copy(paymentStatus = (outcome.value as ContractPaymentStatus).paymentStatus)
                    } else {
                        charge
                    }
                }
            } else {
                entry.key to entry.value
            }
        }.toMap()
    }

    /**
     * links is keyed by contract id, like charges. Entries with no link are copied unchanged, and
     * links for contracts that are absent from charges are ignored.
     */
    fun markChargesInProgress(
        charges: Map<Long, List<ContractCharge>>,
        links: Map<Long, ActionResult>,
    ): Map<Long, List<ContractCharge>> {
        return charges.map { entry ->
            val updated = if (links[entry.key] != null) {
                entry.value.map { charge ->
                    val chargesIds = (links[entry.key]?.value as ContractPaymentLink?)?.chargesIds ?: emptyList()
                    // Example: a link for contract 3 with chargesIds [10, 12], applied to charges
                    // 10, 11 and 12, makes 10 and 12 InProgress and leaves 11 unchanged.
                    if (chargesIds.contains(charge.id)) charge.copy(paymentStatus = PaymentStatus.InProgress) else charge
                }
            } else {
                entry.value
            }
            entry.key to updated
        }.toMap()
    }

    /**
     * A contract missing from succeededIds falls back to an empty set and keeps all its charges,
     * and ids for contracts that are not in charges have no effect. Matching charges become
     * SucceedConfirmed whatever their previous status was.
     */
    fun markChargesSucceeded(
        succeededIds: Map<Long, Set<Long>>,
        charges: Map<Long, List<ContractCharge>>,
    ): Map<Long, List<ContractCharge>> {
        return charges.map { entry ->
            val ids = succeededIds[entry.key] ?: emptySet()
            entry.key to entry.value.map { charge ->
                if (ids.contains(charge.id)) charge.copy(paymentStatus = PaymentStatus.SucceedConfirmed) else charge
            }
        }.toMap()
    }

    /**
     * Joins the request stream with payment info, then with the token and contract id streams, and
     * hands the result to a function built from the given scheduler and ApiInvoker.
     * buildPaymentStreams calls it twice, once for new payment requests and once for retries, with
     * the same payment info, token and contract id.
     */
    fun pollPaymentStatus(
        requests: cg.c_2<Any>,
        paymentInfo: cg.c_2<Any>,
        tokenS: pg.g_2<Any>,
        contractId: cg.c_2<Any>,
        apiInvoker: ApiInvoker,
        scheduler: pg.o_2,
    ): ch.f_2 {
        val withPaymentInfo = requests.P(paymentInfo, PaymentOperatorAdapter(EventLambdas(25), 17))
        val withTokenAndContract = withPaymentInfo.O(tokenS, contractId, DelegatingFunction(TripleLambdas(6), 15))
        val request = DelegatingFunction(SchedulerApiLambdas(scheduler, apiInvoker, 2), 16)
        return ch.f_2(withTokenAndContract, request, 1)
    }

    /**
     * Takes pending values and applies the 5000-millisecond step on the caller's scheduler. It
     * then joins the contract id stream and passes the result through four further stages built
     * from PaymentLambdas. buildPaymentStreams merges the output back into outstandingRelay and
     * upcomingRelay.
     */
    fun withTimeout(pending: dh.f0_2<Any>, contractId: cg.c_2<Any>, scheduler: pg.o_2): dh.f0_2<Any> {
        val delayed = pending.p(5000L, TimeUnit.MILLISECONDS, scheduler)
        val withContract = delayed.P(contractId, PaymentOperatorAdapter(EventLambdas(24), 4))
        val filtered = dh.a0_2(withContract, PaymentOperatorAdapter(PaymentLambdas(17), 5), 0)
        val mapped = dh.f0_2(filtered, PaymentOperatorAdapter(PaymentLambdas(18), 6), 3)
        val filteredAgain = dh.a0_2(mapped, PaymentOperatorAdapter(PaymentLambdas(19), 7), 0)
        return dh.f0_2(filteredAgain, PaymentOperatorAdapter(PaymentLambdas(21), 8), 3)
    }

    /**
     * Builds all payment-related streams and returns the combined state together with
     * the notification stream.
     */
    fun buildPaymentStreams(
        appEvents: dg.e_2<Any>,
        tokenS: pg.g_2<Any>,
        remoteAccountsS: pg.g_2<Any>,
        contractIdS: pg.g_2<app.navigation.OptionalValue<Long>>,
        contractChargesS: pg.g_2<Any>,
        pollStatuses: cg.c_2<Any>,
        cancelPayment: ApiInvoker,
        pollPayments: ApiInvoker,
        scheduler: pg.o_2,
    ): PaymentStreams {
        // All three relays are created with this one empty map as their default value, so chains
        // that read them have a starting value before any remote or contract data arrives.
        val empty = emptyMap<Long, Any>()
        val chargesRelay = dg.c_2.createDefault<Any>(empty)
        val outstandingRelay = dg.c_2.createDefault<Any>(empty)
        val upcomingRelay = dg.c_2.createDefault<Any>(empty)
        // Each user event type is split out once and reused by several chains below.
        // dismissPayment, for example, feeds chargesRelay and also the dismissed values of both
        // the outstanding and the upcoming side.
        val redirectFromPaymentEvents = appEvents.F(AppEvent.User.Account.Contract.RedirectFromPayment::class.java).shared()
        val refreshPaymentStatus = appEvents.F(AppEvent.User.Account.Contract.RefreshPaymentStatus::class.java).shared()
        val payUpcoming = appEvents.F(AppEvent.User.Account.Contract.PayUpcoming::class.java).shared()
        val payOffOutstandingAndUpcoming = appEvents.F(AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming::class.java).shared()
        val payOffOutstanding = appEvents.F(AppEvent.User.Account.Contract.PayOffOutstanding::class.java).shared()
        val retryPayment = appEvents.F(AppEvent.User.Account.Contract.RetryPayment::class.java).shared()
        val dismissPayment = appEvents.F(AppEvent.User.Account.Contract.DismissPayment::class.java).shared()

        val identity = wg.c_2.a
        val equality = wg.c_2.g
        // Every consumer of the contract id reuses this one stream: payment requests, retries,
        // refreshes, timeouts, dismissals and the returned state.
        val contractId = dh.p_2(contractIdS.filterSome(), identity, equality, 0).replayed()
        val dismissWithContract = dismissPayment.pairWithLatest(contractId)
        // This is the first of four chains that write chargesRelay; the others carry remote
        // charges, payment link successes and finished links. Most of these chains also read
        // chargesRelay, so the relays must be created before any of these chains is built.
        dismissWithContract.P(chargesRelay, DelegatingFunction(EventLambdas(14), 26)).bindTo(chargesRelay)

        val pollState = dh.p_2(
            dh.f0_2(pollStatuses, PaymentFunctionAdapter(ContractChargeLambdas(27), 12), 3),
            identity, equality, 0
        ).replayed()
        val remoteCharges = dh.p_2(
            remoteAccountsS.toOptionalAccount().filterSome(),
            PaymentFunctionAdapter(PaymentLambdas(5), 23), equality, 0
        ).replayed()
        // Remote account charges both reset chargesRelay and supply the payment info that both
        // payment request chains use.
        dh.f0_2(remoteCharges, PaymentOperatorAdapter(PaymentLambdas(14), 2), 3).bindTo(chargesRelay)
        val remotePaymentInfo = dh.f0_2(remoteCharges, PaymentOperatorAdapter(PaymentLambdas(16), 3), 3).replayed()

        // Contract charges go through four mapping stages before the step that takes identity and
        // equality. The replayed result feeds chargesByContract and the charges stream that is
        // paired with outstanding and upcoming updates.
        val chargesStep1 = dh.f0_2(contractChargesS, PaymentFunctionAdapter(ContractChargeLambdas(25), 9), 3)
        val chargesStep2 = dh.f0_2(chargesStep1, PaymentFunctionAdapter(PaymentLambdas(3), 20), 3)
        val chargesStep3 = dh.f0_2(chargesStep2, PaymentOperatorAdapter(PaymentLambdas(10), 1), 3)
        val chargesStep4 = dh.f0_2(chargesStep3, PaymentOperatorAdapter(PaymentLambdas(20), 12), 3)
        val contractCharges = dh.p_2(chargesStep4, identity, equality, 0).replayed()
        val chargesByContract = dh.f0_2(contractCharges, DelegatingFunction(PaymentLambdas(27), 20), 3).replayed()

        // Outstanding and upcoming both come from the same pair of charges by contract and poll
        // state, but through different lambdas; only upcoming gets an extra mapping step.
        val outstanding = dh.f0_2(
            chargesByContract.combinePair(pollState),
            PaymentFunctionAdapter(ContractChargeLambdas(21), 1), 3
        ).replayed()
        val upcomingSource = dh.f0_2(
            chargesByContract.combinePair(pollState),
            PaymentFunctionAdapter(ContractChargeLambdas(22), 2), 3
        )
        val upcoming = dh.f0_2(upcomingSource, PaymentFunctionAdapter(ContractChargeLambdas(23), 3), 3).replayed()
        val chargesWithStart = dh.f0_2(contractCharges, PaymentFunctionAdapter(ContractChargeLambdas(24), 4), 3).I(empty).replayed()
        val outstandingWithStart = dh.f0_2(outstanding, PaymentFunctionAdapter(ContractChargeLambdas(26), 5), 3).I(empty).replayed()
        val upcomingWithStart = dh.f0_2(upcoming, PaymentFunctionAdapter(ContractChargeLambdas(28), 6), 3).I(empty).replayed()
        // allPayable combines outstanding and upcoming and is used only by the event that pays off
        // both.
        val allPayable = pg.g_2.combineLatest(outstandingWithStart, upcomingWithStart, PaymentCombiners(2)).replayed()

        // Each pay event is paired with the list it pays: PayUpcoming with upcoming,
        // PayOffOutstandingAndUpcoming with allPayable, and PayOffOutstanding with outstanding.
        val payRequests = pg.g_2.mergeArray(
            payUpcoming.pairWithLatest(upcomingWithStart),
            payOffOutstandingAndUpcoming.pairWithLatest(allPayable),
            payOffOutstanding.pairWithLatest(outstandingWithStart)
        ).shared()
        val payRequestsWithContract = payRequests.P(contractId, PaymentFunctionAdapter(EventLambdas(17), 7))
        val newPaymentRequests = dh.a0_2(
            payRequestsWithContract, PaymentFunctionAdapter(ContractChargeLambdas(29), 8), 0
        ).shared()
        // New payment requests and retry requests both pass cancelPayment as the invoker;
        // pollPayments is used only in the status refresh chain.
        val newPaymentLinks = pollPaymentStatus(
            newPaymentRequests, remotePaymentInfo, tokenS, contractId, cancelPayment, scheduler
        ).shared()
        val newPaymentSuccesses = newPaymentLinks.F(ActionResult::class.java).shared()

        val retryWithContract = retryPayment.pairWithLatest(contractId)
        // A retry reads the latest chargesRelay value together with the contract id that was
        // paired with the retry event.
        val retrySource = retryWithContract.P(chargesRelay, PaymentFunctionAdapter(EventLambdas(18), 10)).filterSome()
        val retryRequests = dh.f0_2(retrySource, PaymentFunctionAdapter(PaymentLambdas(0), 11), 3).shared()
        val retryPaymentLinks = pollPaymentStatus(
            retryRequests, remotePaymentInfo, tokenS, contractId, cancelPayment, scheduler
        ).shared()
        // ActionResult values from both link chains are merged and written to chargesRelay,
        // combined with its latest value.
        val paymentLinkSuccesses = pg.g_2.merge(newPaymentSuccesses, retryPaymentLinks.F(ActionResult::class.java).shared())
        paymentLinkSuccesses.P(chargesRelay, PaymentFunctionAdapter(EventLambdas(19), 13)).bindTo(chargesRelay)

        val payOffBothTriggers = dh.f0_2(payOffOutstandingAndUpcoming, PaymentFunctionAdapter(PaymentLambdas(1), 14), 3)
        val payUpcomingTriggers = dh.f0_2(payUpcoming, PaymentFunctionAdapter(PaymentLambdas(2), 15), 3)
        // payTriggers merges one mapped stream per pay event. Only redirectUpcoming uses it as a
        // trigger; redirectOutstanding has no trigger.
        val payTriggers = pg.g_2.merge(
            payOffBothTriggers,
            payUpcomingTriggers,
            dh.f0_2(payOffOutstanding, PaymentFunctionAdapter(PaymentLambdas(4), 16), 3)
        )

        // The redirect event is paired with chargesRelay twice, once for the outstanding side and
        // once for the upcoming side, so each side is computed on its own.
        val redirectWithChargesForOutstanding = redirectFromPaymentEvents.pairWithLatest(chargesRelay)
        val redirectOutstanding = redirectWithChargesForOutstanding.P(
            outstanding, PaymentFunctionAdapter(EventLambdas(20), 17)
        ).replayed()
        val redirectWithChargesForUpcoming = redirectFromPaymentEvents.pairWithLatest(chargesRelay)
        val redirectUpcoming = redirectWithChargesForUpcoming.P(
            upcoming, PaymentFunctionAdapter(EventLambdas(21), 18)
        ).withTrigger(payTriggers).replayed()

        // Contract id emissions are merged with explicit refresh events, so a new contract id also
        // starts the status refresh chain.
        val refreshEvents = pg.g_2.merge(refreshPaymentStatus, contractId)
        val refreshWithCharges = dh.f0_2(refreshEvents, EventMappers(6), 3).pairWithLatest(chargesRelay)
        val refreshStep1 = dh.f0_2(refreshWithCharges, DelegatingFunction(ContractChargeLambdas(12), 17), 3)
        val refreshStep2 = dh.f0_2(refreshStep1, DelegatingFunction(ContractChargeLambdas(13), 18), 3)
        val refreshWithToken = dh.f0_2(refreshStep2, DelegatingFunction(ContractChargeLambdas(14), 19), 2).combinePair(tokenS)
        val refreshRequests = dh.a0_2(refreshWithToken, DelegatingFunction(ContractChargeLambdas(15), 21), 0)
        // Refresh requests carry the latest token and go through pollPayments. statusResults is
        // reused for confirmations, actions and failures.
        val statusResults = dh.f0_2(
            refreshRequests, DelegatingFunction(DispatchingFunction(1, pollPayments), 22), 1
        ).shared()
        val statusSuccesses = statusResults.F(ActionResult::class.java)
        val confirmedStatuses = dh.a0_2(statusSuccesses, PaymentOperatorAdapter(PaymentLambdas(22), 11), 0).replayed()

        // Outstanding confirmation reads outstandingRelay and chargesRelay, and its result is
        // merged back into outstandingRelay, which forms a loop through that relay. The upcoming
        // side below mirrors this with upcomingRelay.
        val outstandingStatus = confirmedStatuses.O(
            outstandingRelay, chargesRelay, PaymentOperatorAdapter(TripleLambdas(4), 13)
        )
        val outstandingStatusFiltered = dh.a0_2(outstandingStatus, PaymentOperatorAdapter(PaymentLambdas(25), 14), 0)
        val outstandingConfirmed = dh.f0_2(
            outstandingStatusFiltered, PaymentOperatorAdapter(PaymentLambdas(26), 15), 3
        ).replayed()
        val upcomingStatus = confirmedStatuses.O(
            upcomingRelay, chargesRelay, PaymentOperatorAdapter(TripleLambdas(5), 16)
        )
        val upcomingStatusFiltered = dh.a0_2(upcomingStatus, PaymentOperatorAdapter(PaymentLambdas(23), 9), 0)
        val upcomingConfirmed = dh.f0_2(
            upcomingStatusFiltered, PaymentOperatorAdapter(PaymentLambdas(24), 10), 3
        ).replayed()

        // A dismissal pairs the event with the latest confirmed value of each side and with the
        // contract id; the results go only to the two relays.
        val dismissOutstanding = dismissPayment.pairWithLatest(outstandingConfirmed)
        val dismissedOutstanding = dismissOutstanding.P(contractId, DelegatingFunction(EventLambdas(15), 23))
        val dismissUpcoming = dismissPayment.pairWithLatest(upcomingConfirmed)
        val dismissedUpcoming = dismissUpcoming.P(contractId, DelegatingFunction(EventLambdas(16), 24))
        val outstandingUpdates = pg.g_2.merge(outstandingConfirmed, redirectOutstanding)
        val upcomingUpdates = pg.g_2.merge(upcomingConfirmed, redirectUpcoming)
        // chargesWithContract joins chargesRelay with the contract id and is read on every update
        // to build the pending values of both sides.
        val chargesWithContract = pg.g_2.combineLatest(chargesRelay, contractId, PaymentCombiners(5))
        val pairCombiner = mh.a_2.Y
        val outstandingChanges = pg.g_2.combineLatest(chargesWithStart, outstandingUpdates, pairCombiner)
            .mapWithLatest(chargesWithContract, ContractChargeLambdas(16))
        val outstandingPending = dh.f0_2(outstandingChanges, DelegatingFunction(ContractChargeLambdas(17), 25), 3)
        val upcomingChanges = pg.g_2.combineLatest(chargesWithStart, upcomingUpdates, pairCombiner)
            .mapWithLatest(chargesWithContract, ContractChargeLambdas(18))
        val upcomingPending = dh.f0_2(upcomingChanges, DelegatingFunction(ContractChargeLambdas(19), 27), 3)
        // The pending values of each side go through withTimeout, and both the pending and the
        // timeout results are merged into the relays.
        val outstandingTimeouts = withTimeout(outstandingPending, contractId, scheduler).replayed()
        val upcomingTimeouts = withTimeout(upcomingPending, contractId, scheduler).replayed()
        // Six sources feed outstandingRelay: derived outstanding, redirect, confirmed, dismissed,
        // pending and timeout values. upcomingRelay gets the matching six from the upcoming side.
        pg.g_2.mergeArray(
            outstanding, redirectOutstanding, outstandingConfirmed, dismissedOutstanding, outstandingPending, outstandingTimeouts
        ).bindTo(outstandingRelay)
        pg.g_2.mergeArray(
            upcoming, redirectUpcoming, upcomingConfirmed, dismissedUpcoming, upcomingPending, upcomingTimeouts
        ).bindTo(upcomingRelay)

        // The values of both relays, each joined with the contract id, are zipped together.
        // Selected results, paired with the contract id, then write back to chargesRelay.
        val linksState = pg.g_2.zip(
            pg.g_2.combineLatest(outstandingRelay, contractId, PaymentCombiners(1)).replayed(),
            pg.g_2.combineLatest(upcomingRelay, contractId, PaymentCombiners(1)).replayed(),
            PaymentCombiners(4)
        )
        val finishedWithContract = dh.a0_2(
            linksState, PaymentFunctionAdapter(PaymentLambdas(6), 19), 0
        ).pairWithLatest(contractId)
        finishedWithContract.P(chargesRelay, PaymentFunctionAdapter(EventLambdas(22), 21)).bindTo(chargesRelay)

        // The current charges for the selected contract, read from chargesRelay, feed both the
        // action stream and the notification stream.
        val currentChargesSource = chargesRelay.P(contractId, PaymentFunctionAdapter(EventLambdas(23), 22)).filterSome()
        val currentContractCharges = dh.f0_2(
            currentChargesSource, PaymentFunctionAdapter(PaymentLambdas(7), 24), 3
        ).shared()
        val newPaymentActions = dh.f0_2(newPaymentRequests, PaymentFunctionAdapter(PaymentLambdas(8), 25), 3)
        val retryActions = dh.f0_2(retryRequests, PaymentFunctionAdapter(PaymentLambdas(9), 26), 3)
        val statusActions = dh.f0_2(statusResults, PaymentFunctionAdapter(PaymentLambdas(11), 27), 3)
        val chargesActions = dh.f0_2(currentContractCharges, PaymentFunctionAdapter(PaymentLambdas(12), 28), 3)
        val linkActions = dh.f0_2(newPaymentLinks, PaymentFunctionAdapter(PaymentLambdas(13), 29), 3)
        // Actions merge one mapped stream from each request, result and charges source, plus the
        // redirect event; they form the event part of the returned state.
        val actions = pg.g_2.mergeArray(
            newPaymentActions,
            retryActions,
            statusActions,
            chargesActions,
            linkActions,
            dh.f0_2(redirectFromPaymentEvents, PaymentOperatorAdapter(PaymentLambdas(15), 0), 3)
        ).replayed()

        // Errors are collected from the three request chains only: new links, retry links and
        // status results.
        val failureResults = pg.g_2.mergeArray(
            newPaymentLinks.F(ErrorResult::class.java),
            statusResults.F(ErrorResult::class.java),
            retryPaymentLinks.F(ErrorResult::class.java)
        )
        // FailureToResult returns an empty OptionalValue for a failure whose shouldDisplay is
        // false. Otherwise it returns a Notify carrying the localized API message, else the
        // failure message, else a fallback text.
        val notifications = pg.g_2.merge(
            currentContractCharges,
            dh.f0_2(failureResults, FunctionAdapter(FailureToResult, 0), 3).filterSome().shared()
        ).shared()
        // The returned state combines both relays with the contract id.
        val linksWithContract = pg.g_2.combineLatest(outstandingRelay, upcomingRelay, contractId, PaymentCombiners(3)).replayed()
        return PaymentStreams(StateWithEvents(linksWithContract, actions), notifications)
    }
}
