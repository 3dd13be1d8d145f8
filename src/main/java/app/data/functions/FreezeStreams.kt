/*
 * Builds the freeze-availability and freeze-request pipelines from the receiver stream of app
 * events. Each flow selects one event type, maps it to Unit, and sends it through
 * DispatchingLambda with the scheduler and freezeRequest, limited by takeUntilOther on contractIdS
 * after tokenS. Responses are split into ActionResult and ErrorResult branches. The check and
 * freeze progress flags are ORed into one, and availability, combined progress and payment links
 * are returned together.
 */
package app.data.functions

import app.output.Connector2
import app.output.ContractFreezeOutput
import ch.f_2
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.db.dao.DispatchingLambda
import com.talsatro.nortevan.db.unencrypted.DelegatingFunction
import dh.a0_2
import dh.f0_2
import app.result.ActionResult
import app.result.ErrorResult
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.skipUntilOther
import app.navigation.takeUntilOther
import pg.g_2
import pg.o_2

fun g_2<*>.buildFreezeState(
    tokenS: g_2<*>,
    contractIdS: g_2<*>,
    freezeRequest: Connector2,
    scheduler: o_2
): EnabledRouteState {

    val checkRequests = f0_2(
        F(AppEvent.User.Account.Contract.CheckContractFreezeAvailable::class.java),
        DelegatingFunction(FreezeMapper(0), 13),
        3
    ).cacheSubscribe()

    val freezeAvailableCheck = f_2(
        checkRequests.takeUntilOther(contractIdS.skipUntilOther(tokenS)),
        DelegatingFunction(DispatchingLambda(7, scheduler, freezeRequest), 7),
        1
    ).cacheSubscribeBuffered()

    // An ActionResult whose url is not valid also counts as unavailable, since the emitted value
    // is the URL check.
    val freezeAvailabilityCheckResult = f0_2(
        freezeAvailableCheck.F(ActionResult::class.java),
        DelegatingFunction(FreezeMapper(4), 5),
        3
    ).cacheSubscribeBuffered()

    val freezeAvailabilityCheckRequestError = freezeAvailableCheck
        .F(ErrorResult::class.java)
        .cacheSubscribeBuffered()

    // An error response means the freeze is not available.
    val freezeAvailable = g_2.merge(
        freezeAvailabilityCheckResult,
        f0_2(freezeAvailabilityCheckRequestError, DelegatingFunction(FreezeMapper(5), 6), 3)
    ).cacheSubscribeBuffered()

    // True once a check is requested, false once its result arrives.
    val checkInProgress = g_2.merge(
        f0_2(checkRequests, DelegatingFunction(FreezeMapper(11), 14), 3),
        f0_2(freezeAvailable, DelegatingFunction(FreezeMapper(1), 2), 3)
    ).I(false).cacheSubscribeBuffered()

    val freezeRequests = f0_2(
        F(AppEvent.User.Account.Contract.FreezeContract::class.java),
        DelegatingFunction(FreezeMapper(2), 3),
        3
    ).cacheSubscribe()

    // Uses the same DispatchingLambda kind and connector as the availability check, so both
    // requests go through freezeRequest.
    val freezeResults = f_2(
        freezeRequests.takeUntilOther(contractIdS.skipUntilOther(tokenS)),
        DelegatingFunction(DispatchingLambda(7, scheduler, freezeRequest), 7),
        1
    ).cacheSubscribeBuffered()

    // True once a freeze is requested, false once its response arrives.
    val freezeInProgress = g_2.merge(
        f0_2(freezeRequests, DelegatingFunction(FreezeMapper(3), 4), 3),
        f0_2(freezeResults, DelegatingFunction(FreezeMapper(6), 10), 3)
    ).I(false).cacheSubscribeBuffered()

    // Links come only from ActionResults that pass FreezeMapper(9)'s URL check, and
    // FreezeMapper(10) wraps each url into a PaymentLinkResult.
    val freezeLinks = f0_2(
        a0_2(freezeResults.F(ActionResult::class.java), DelegatingFunction(FreezeMapper(9), 11), 0),
        DelegatingFunction(FreezeMapper(10), 12),
        3
    ).cacheSubscribe()

    // ChargeCombiner(0) ORs the two flags, so inProgress is true while either a check or a freeze
    // is pending.
    val inProgress = g_2.combineLatest(checkInProgress, freezeInProgress, ChargeCombiner(0))
        .I(false)
        .cacheSubscribeBuffered()

    return EnabledRouteState(ContractFreezeOutput(freezeAvailable, inProgress), freezeLinks)
}
