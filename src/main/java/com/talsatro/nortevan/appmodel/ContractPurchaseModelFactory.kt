/*
 * Builds the contract output from account events: a purchase-availability check and a buy. Each
 * pairs its mapped event with tokenS via combineWithLatest and calls contractApi through
 * switchMapSingle, with identical ApiCallMappers arguments for both. The check feeds an
 * availability stream that starts at false. The buy feeds a buying flag that starts at false, an
 * app event for each non-null bought value, and error events for failures.
 */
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
import io.reactivex.Observable

object ContractPurchaseModelFactory {

    @JvmStatic
    fun create(
        accountEvents: Observable<*>,
        tokenS: pg.g_2<Any>,
        contractApi: ContractApiCaller,
        scheduler: pg.o_2
    ): ContractOutput {
        val checkEvents = accountEvents.ofType(AppEvent.User.Account.Contract.CheckContractPurchaseAvailable::class.java)
        val checkRequests = checkEvents.map(
            AppModelFunctions(AppModelMappers(22), 11),
        ).shareEvents().combineWithLatest(tokenS)
        // switchMapSingle drops a pending check when a newer one arrives. The results are
        // shareReplay'd because both the Success and the InProgress branches subscribe to them.
        val checkResults = checkRequests.switchMapSingle(
            AppModelFunctions(ApiCallMappers(3, scheduler, contractApi), 7),
        ).shareReplay()
        val checkSucceeded = checkResults.ofType(Success::class.java).map(
            AppModelFunctions(AppModelMappers(23), 8),
        ).shareReplay()
        val checkInProgress = checkResults.ofType(InProgress::class.java).shareReplay()
        val purchaseAvailability = Observable.merge(
            checkSucceeded,
            checkInProgress.map(AppModelFunctions(AppModelMappers(24), 9))
        )
        // Subscribers get false before any check result, and afterwards each Success and each
        // InProgress result is mapped in.
        val purchaseAvailabilityS = purchaseAvailability.startWith(false).shareReplay()

        val buyEvents = accountEvents.ofType(AppEvent.User.Account.Contract.BuyContract::class.java).map(
            AppModelFunctions(AppModelMappers(27), 13),
        ).shareEvents()
        val buyRequests = buyEvents.combineWithLatest(tokenS)
        val buyResults = buyRequests.switchMapSingle(
            AppModelFunctions(ApiCallMappers(3, scheduler, contractApi), 7),
        ).shareReplay()
        val buySucceeded = buyResults.ofType(Success::class.java).shareReplay()
        val boughtEvents = buySucceeded.map(AppModelFunctions(AppModelMappers(28), 14)).shareEvents()
        val buyingStarted = buyEvents.map(AppModelFunctions(AppModelMappers(29), 15))
        // A buy works like this: a BuyContract event first emits the mapped buyingStarted value
        // here. When the call returns, its result, of any type, is mapped through
        // ContractMappers(0) into the same stream.
        val buyingS = Observable.merge(
            buyingStarted,
            buyResults.map(AppModelFunctions(ContractMappers(0), 16))
        ).startWith(false).shareReplay()

        val bought = boughtEvents.filterNotNull()
        val buyFailures = buyResults.ofType(Failure::class.java)
        val contractMapper = ContractMapper.INSTANCE
        val boughtAppEvents = bought.map(EventMappers(9))
        // Failures that ResultErrorMappers.contract maps to null are dropped by filterNotNull, so
        // not every failure reaches appEvents.
        val appEvents = Observable.merge(
            boughtAppEvents,
            buyFailures.map(FunctionAdapters(ResultErrorMappers.contract, 0)).filterNotNull()
        )
        return ContractOutput(ContractOutputModels(purchaseAvailabilityS, buyingS), appEvents)
    }
}
