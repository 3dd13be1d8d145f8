/*
 * Builds one payment state from the shared event stream. Buy and retry clicks are paired with the
 * selected club and token, then turned into payment-link requests. Their successes feed the
 * redirect, dismiss and navigation branches, and their errors go straight to the outputs. Pending
 * orders come from a separate request chain, driven by refresh clicks and the pending-orders
 * source, and are zipped with database orders before being stored. Many streams feed several
 * branches; for example, paymentStateBuyResult feeds both paymentResults and paymentLoading.
 */
package com.talsatro.nortevan.appmodel

import combine.unwrapRemote
import combine.withLatest
import app.result.ActionResult
import results.DataResult
import results.DismissResult
import results.EffectResult
import app.result.ErrorResult
import results.OrderResult
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.materializeLatest
import app.navigation.takeUntilOther
import app.output.ApiInvoker
import app.output.BuyProductsAppOutput
import streams.CaseFunction
import app.output.DataRepoProvider
import app.output.DbQueryReference
import streams.LambdaAdapter
import streams.Mappers
import app.output.MultiCaseDispatcher
import app.output.PaymentEventMapper
import app.output.PaymentIdFunction
import app.output.PaymentLinkFunction
import app.output.PaymentState
import streams.PendingOrdersRequest
import streams.ReceiverCaseFunction
import app.output.ReceiverFunctionAdapter
import app.output.SwitchFunction
import streams.ZipCombiner
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object AppStreams {
    // Wires product purchase, payment retry/dismiss/redirect and pending order events into one state.
    fun createPaymentState(
        eventSubject: dg.e_2<*>,
        tokenS: pg.g_2<*>,
        cachedSource: Observable<*>,
        remoteAccountsS: pg.g_2<*>,
        selectedClubS: pg.g_2<*>,
        apiInvoker: ApiInvoker,
        apiInvoker2: ApiInvoker,
        pendingOrdersS: pg.g_2<*>,
        dbPendingOrdersS: pg.g_2<*>,
        receiverAdapter: (Any?) -> Any?,
        dataRepoProvider: ei.a_2<Any?>,
        dbQueryReference: ei.b_2<Any, Any?>,
        scheduler: pg.o_2
    ): PaymentState {
        // distinctUntilChanged drops consecutive account states that the given CaseFunction treats
        // as the same, so a repeat does not set off paymentStateDataItems or accountsWithSource
        // again.
        val remoteAccountState =
            cacheSubscribeBuffered(materializeLatest(unwrapRemote(remoteAccountsS)).distinctUntilChanged(CaseFunction(
                PaymentEventMapper(1), 18)))
        val userBuyProductsClick =
            cacheSubscribe(eventSubject.ofType(AppEvent.User.Products.BuyProduct::class.java))
        val clubBeforeBuy =
            withLatest(userBuyProductsClick, materializeLatest(selectedClubS)).map(
                MultiCaseDispatcher(PaymentEventMapper(14), 3))
        val buyProductAccessInput =
            withLatest(clubBeforeBuy.filter(MultiCaseDispatcher(PaymentEventMapper(16), 4)), tokenS)
        // switchMapSingle disposes the link request still pending when a newer purchase input
        // arrives, so only the latest click produces a result.
        val paymentLink =
            cacheSubscribe(buyProductAccessInput.switchMapSingle(MultiCaseDispatcher(PaymentLinkFunction(scheduler, apiInvoker, 0), 5)))
        // Only ActionResult items continue toward redirects and loading; ErrorResult items from
        // the same paymentLink stream are picked up separately in outputResults.
        val paymentStateBuyResult = cacheSubscribeBuffered(paymentLink.ofType(ActionResult::class.java))

        val userRetryPaymentClick =
            cacheSubscribe(
                eventSubject.ofType(AppEvent.User.Products.RetryPayment::class.java)
            )
        // Unlike the buy path, the retry path has no filter step, so every retry click reaches the
        // request once it is paired with a club and token.
        val clubBeforeRetry = withLatest(userRetryPaymentClick, materializeLatest(selectedClubS))
        val retryPaymentAccessInput =
            withLatest(clubBeforeRetry.map(MultiCaseDispatcher(PaymentEventMapper(18), 10)), tokenS)
        val paymentRetryLink =
            cacheSubscribe(
                retryPaymentAccessInput.switchMapSingle(MultiCaseDispatcher(PaymentLinkFunction(scheduler, apiInvoker, 1), 11))
            )
        val paymentStateRetryResult = cacheSubscribeBuffered(
            paymentRetryLink.ofType(ActionResult::class.java))
        // flatMapSingle starts one lookup per distinct account state and never cancels earlier
        // ones, so results can arrive out of order.
        val paymentStateDataItems =
            cacheSubscribe(
                remoteAccountState.map(CaseFunction(PaymentEventMapper(7), 23)).flatMapSingle(
                    MultiCaseDispatcher(SwitchFunction(9, dataRepoProvider), 8)))
        val paymentStateCloseEvent = cacheSubscribe(
            eventSubject.ofType(AppEvent.User.Products.RedirectFromPayment::class.java))
        // Dismiss events go through retryPaymentFlow, and only DismissResult items from it are
        // used later in outputResults.
        val dismissPaymentResult = cacheSubscribe(
            retryPaymentFlow(
                cacheSubscribe(
                    eventSubject.ofType(AppEvent.User.Products.DismissPayment::class.java).map(
                        CaseFunction(PaymentEventMapper(8), 24))
                ),
                dbQueryReference
            )
        )
        // combineLatest emits nothing until both cachedSource and the mapped account state have
        // emitted once; after that, every change from either side yields a new pair.
        val accountsWithSource = cacheSubscribeBuffered(
            Observable.combineLatest(
                cachedSource,
                cacheSubscribeBuffered(remoteAccountState.map(CaseFunction(PaymentEventMapper(9), 25))),
                BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> a to b }
            )
        )
        val paymentResults = withLatest(Observable.merge(paymentStateBuyResult, paymentStateRetryResult), accountsWithSource)
        // Payment results reach the redirect through ReceiverCaseFunction case 0;
        // storedOrdersResult uses case 1 with the same receiverAdapter.
        val redirectResult = cacheSubscribe(
                takeUntilOther(
                    paymentStateCloseEvent,
                    cacheSubscribe(paymentResults.map(CaseFunction(PaymentEventMapper(10), 26)))
                ).flatMapSingle(
                CaseFunction(ReceiverCaseFunction(receiverAdapter, 0), 27)
            )
        )
        // paymentLoading is used twice: once mapped into loadingStates, and once merged directly
        // into the returned navigation stream.
        val paymentLoading = cacheSubscribe(
            Observable.merge(paymentStateBuyResult, paymentStateRetryResult).map(CaseFunction(PaymentEventMapper(6), 28)))
        // startWith(emptyList()) makes pendingOrders emit an empty list before the first
        // DataResult arrives, so both the output and the refresh chain have a value from the
        // start.
        val pendingOrders = cacheSubscribeBuffered(
            cacheSubscribe(pendingOrdersS).ofType(DataResult::class.java).map(
                MultiCaseDispatcher(PaymentEventMapper(15), 9)).startWith(emptyList()))
        // The filter works on Any, so the cast restores the Refresh type for the mapper; ofType
        // upstream guarantees the cast cannot fail.
        val refreshClick = cacheSubscribe(
                eventSubject.ofType(AppEvent.User.Refresh::class.java).filter(LambdaAdapter(RefreshFilter, 2))
                    .cast(AppEvent.User.Refresh::class.java).map(
                MultiCaseDispatcher(PaymentEventMapper(21), 19)
            )
        )
        val ordersRequestInput = withLatest(
            dh.f0_2(takeUntilOther(refreshClick, pendingOrders), MultiCaseDispatcher(PaymentEventMapper(17), 6), 2),
            tokenS
        )
        // A new refresh or pending-orders input cancels the orders request still in flight,
        // because switchMapSingle is used.
        val ordersRequest = cacheSubscribe(
            ordersRequestInput.switchMapSingle(MultiCaseDispatcher(PendingOrdersRequest(4, scheduler, apiInvoker2), 7)))
        // ordersRequestSuccess feeds two branches: orderPaymentResult and filteredOrders.
        val ordersRequestSuccess = cacheSubscribe(ordersRequest.ofType(ActionResult::class.java))
        // This branch shares retryPaymentFlow with the dismiss branch. outputResults keeps only
        // DismissResult from that branch and only EffectResult from this one.
        val redirectAfterRetry = cacheSubscribe(
            retryPaymentFlow(
                cacheSubscribe(
                    takeUntilOther(
                        paymentStateCloseEvent,
                        cacheSubscribeBuffered(
                            materializeLatest(
                                paymentStateRetryResult.map(MultiCaseDispatcher(PaymentEventMapper(26), 24))
                            )
                        )
                    )
                ),
                dbQueryReference
            )
        )
        // PaymentIdFunction is given case 1 here, while retryPaymentFlow gives it case 0.
        val orderPaymentResult = cacheSubscribe(
            dh.f0_2(
                ordersRequestSuccess.filter(MultiCaseDispatcher(PaymentEventMapper(20), 14)).flatMapSingle(
                    MultiCaseDispatcher(PaymentIdFunction(dbQueryReference, 1), 15)
                ),
                MultiCaseDispatcher(PaymentEventMapper(22), 16), 5
            )
        )
        val filteredOrders = cacheSubscribe(
            ordersRequestSuccess.filter(CaseFunction(PaymentEventMapper(27), 17)))
        // zip pairs items strictly by position: the nth filtered order result goes with the nth
        // database DataResult. If one side runs ahead, its extra items wait until the other side
        // catches up.
        val zippedOrders = Observable.zip(
            filteredOrders,
            cacheSubscribe(
                dbPendingOrdersS.ofType(DataResult::class.java).map(CaseFunction(PaymentEventMapper(11), 29))),
            ZipCombiner(1)
        )
        val storedOrdersResult = cacheSubscribe(
                zippedOrders.filter(MultiCaseDispatcher(PaymentEventMapper(12), 0)).map(
                    MultiCaseDispatcher(PaymentEventMapper(13), 1)
                ).flatMapSingle(
                MultiCaseDispatcher(ReceiverCaseFunction(receiverAdapter, 1), 2)
            )
        )
        // Four separate triggers each map through their own PaymentEventMapper case into one
        // loading stream.
        val loadingStates = Observable.merge(
            refreshClick.map(CaseFunction(PaymentEventMapper(2), 19)),
            storedOrdersResult.map(CaseFunction(PaymentEventMapper(3), 20)),
            userBuyProductsClick.map(CaseFunction(PaymentEventMapper(4), 21)),
            paymentLoading.map(CaseFunction(PaymentEventMapper(5), 22))
        )
        // Each of the nine sources is narrowed to the one result type it adds. Errors come from
        // the two link requests and the orders request; effects come from the redirect, data,
        // post-retry and order-payment branches.
        val outputResults = Observable.mergeArray(
            paymentLink.ofType(ErrorResult::class.java),
            ordersRequest.ofType(ErrorResult::class.java),
            storedOrdersResult.ofType(OrderResult::class.java),
            paymentRetryLink.ofType(ErrorResult::class.java),
            dismissPaymentResult.ofType(DismissResult::class.java),
            redirectResult.ofType(EffectResult::class.java),
            paymentStateDataItems.ofType(EffectResult::class.java),
            redirectAfterRetry.ofType(EffectResult::class.java),
            orderPaymentResult.ofType(EffectResult::class.java)
        )
        // Every collected result passes through Mappers.TO_OUTPUT before materializeLatest is
        // applied.
        val navigation = cacheSubscribe(
            materializeLatest(outputResults.map(LambdaAdapter(Mappers.TO_OUTPUT, 0))))
        return PaymentState(
            BuyProductsAppOutput(
                pendingOrders,
                loadingStates
            ),
            Observable.merge(navigation, paymentLoading)
        )

    }

    /**
     * Each source item starts its own PaymentIdFunction case 0 lookup against dbQueryReference.
     * Because flatMapSingle is used, later items do not cancel earlier lookups. Both the dismiss
     * branch and the post-retry branch use this flow.
     */
    fun retryPaymentFlow(source: Observable<*>, dbQueryReference: ei.b_2<Any, Any?>) =
        dh.f0_2(
            source.flatMapSingle(
                MultiCaseDispatcher(
                    PaymentIdFunction(dbQueryReference, 0)
                , 12)
            )
            , MultiCaseDispatcher(PaymentEventMapper(19), 13)
        , 5)
}
