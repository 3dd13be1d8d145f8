package com.talsatro.nortevan.appmodel

import appmodels.ApiCallMappers
import appmodels.AppModelFunctions
import appmodels.AppModelMappers
import appmodels.ContractApiCaller
import appmodels.ContractMapper
import appmodels.ContractMappers
import appmodels.ContractOutput
import appmodels.ContractOutputModels
import appmodels.EventMappers
import appmodels.FunctionAdapters
import appmodels.ResultErrorMappers

import rxutil.combineWithLatest
import rxutil.filterNotNull
import rxutil.shareEvents
import rxutil.shareReplay

import states.Failure
import states.InProgress
import states.Success

/**
 * Builds the contract purchase model: whether a purchase is available, whether a purchase is
 * running, and the resulting app events.
 */
object ContractPurchaseModelFactory {

    @JvmStatic
    fun create(
        accountEvents: dh.f0_2,
        tokenS: pg.g_2,
        contractApi: ContractApiCaller,
        scheduler: pg.o_2
    ): ContractOutput {
        val checkEvents = accountEvents.F(AppEvent.User.Account.Contract.CheckContractPurchaseAvailable::class.java)
        // The check event is mapped and shared before the latest token is attached, so every check
        // request carries the current token.
        val checkRequests = dh.f0_2(
            checkEvents,
            AppModelFunctions(AppModelMappers(22), 11),
            3
        ).shareEvents().combineWithLatest(tokenS)
        // Check and buy both use ApiCallMappers(3, scheduler, contractApi) with AppModelFunctions
        // index 7, so contractApi handles both kinds of request.
        val checkResults = ch.f_2(
            checkRequests,
            AppModelFunctions(ApiCallMappers(3, scheduler, contractApi), 7),
            1
        ).shareReplay()
        val checkSucceeded = dh.f0_2(
            checkResults.F(Success::class.java),
            AppModelFunctions(AppModelMappers(23), 8),
            3
        ).shareReplay()
        // Availability is built only from Success and InProgress results. A failed check reaches
        // neither purchaseAvailabilityS nor appEvents.
        val checkInProgress = checkResults.F(InProgress::class.java).shareReplay()
        val purchaseAvailability = pg.g_2.B(
            checkSucceeded,
            dh.f0_2(checkInProgress, AppModelFunctions(AppModelMappers(24), 9), 3)
        )
        val purchaseAvailabilityS = purchaseAvailability.I(false).shareReplay()

        val buyEvents = dh.f0_2(
            accountEvents.F(AppEvent.User.Account.Contract.BuyContract::class.java),
            AppModelFunctions(AppModelMappers(27), 13),
            3
        ).shareEvents()
        val buyRequests = buyEvents.combineWithLatest(tokenS)
        val buyResults = ch.f_2(
            buyRequests,
            AppModelFunctions(ApiCallMappers(3, scheduler, contractApi), 7),
            1
        ).shareReplay()
        val buySucceeded = buyResults.F(Success::class.java).shareReplay()
        val boughtEvents = dh.f0_2(buySucceeded, AppModelFunctions(AppModelMappers(28), 14), 3).shareEvents()
        val buyingStarted = dh.f0_2(buyEvents, AppModelFunctions(AppModelMappers(29), 15), 3)
        // Buying follows the buy event and every buy result, since all result states go through
        // ContractMappers(0).
        val buyingS = pg.g_2.B(
            buyingStarted,
            dh.f0_2(buyResults, AppModelFunctions(ContractMappers(0), 16), 3)
        ).I(false).shareReplay()

        val bought = boughtEvents.filterNotNull()
        val buyFailures = buyResults.F(Failure::class.java)
        val contractMapper = ContractMapper.INSTANCE
        val boughtAppEvents = dh.f0_2(bought, EventMappers(9), 3)
        // App events contain completed purchases and mapped buy failures only.
        val appEvents = pg.g_2.B(
            boughtAppEvents,
            dh.f0_2(buyFailures, FunctionAdapters(ResultErrorMappers.contract, 0), 3).filterNotNull()
        )
        return ContractOutput(ContractOutputModels(purchaseAvailabilityS, buyingS), appEvents)
    }
}
