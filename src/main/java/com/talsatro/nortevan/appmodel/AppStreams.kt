package com.talsatro.nortevan.appmodel

import combine.unwrapRemote
import combine.withLatest
import results.ActionResult
import results.DataResult
import results.DismissResult
import results.EffectResult
import results.ErrorResult
import results.OrderResult
import rx.cacheSubscribe
import rx.cacheSubscribeBuffered
import rx.materializeLatest
import rx.takeUntilOther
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

/**
 * Each stream below is built from earlier ones, so declaration order matters: moving a val above
 * the streams it reads will not compile.
 */
object AppStreams {
    // Wires product purchase, payment retry/dismiss/redirect and pending order events into one state.
    fun createPaymentState(
        eventSubject: dg.e_2<*>,
        tokenS: pg.g_2<*>,
        cachedSource: cg.c_2<*>,
        remoteAccountsS: pg.g_2<*>,
        selectedClubS: pg.g_2<*>,
        apiInvoker: ApiInvoker,
        apiInvoker2: ApiInvoker,
        pendingOrdersS: pg.g_2<*>,
        dbPendingOrdersS: pg.g_2<*>,
        receiverAdapter: ReceiverFunctionAdapter,
        dataRepoProvider: DataRepoProvider,
        dbQueryReference: DbQueryReference,
        scheduler: pg.o_2
    ): PaymentState {
        // Built once because both paymentStateDataItems and accountsWithSource read it.
        val remoteAccountState =
            cacheSubscribeBuffered(dh.p_2(materializeLatest(unwrapRemote(remoteAccountsS)), CaseFunction(
                PaymentEventMapper(1), 18), wg.c_2.g, 0))
        // Read twice: once to look up the selected club for a purchase, and once in loadingStates.
        val userBuyProductsClick =
            cacheSubscribe(eventSubject.F(AppEvent.User.Products.BuyProduct::class.java))
        val clubBeforeBuy =
            dh.f0_2(withLatest(userBuyProductsClick, materializeLatest(selectedClubS)),
                MultiCaseDispatcher(PaymentEventMapper(14), 3), 3)
        val buyProductAccessInput =
            withLatest(dh.a0_2(clubBeforeBuy, MultiCaseDispatcher(PaymentEventMapper(16), 4), 0), tokenS)
        // The buy and retry links use the same scheduler and apiInvoker. Only the last
        // PaymentLinkFunction argument differs: 0 here, 1 for retry.
        val paymentLink =
            cacheSubscribe(ch.f_2(buyProductAccessInput, MultiCaseDispatcher(PaymentLinkFunction(scheduler, apiInvoker, 0), 5), 1))
        // Only ActionResult values continue to paymentResults and paymentLoading. The ErrorResult
        // values from paymentLink reach outputResults on their own path.
        val paymentStateBuyResult = cacheSubscribeBuffered(paymentLink.F(ActionResult::class.java))

        val userRetryPaymentClick =
            cacheSubscribe(
                eventSubject.F(AppEvent.User.Products.RetryPayment::class.java)
            )
        val clubBeforeRetry = withLatest(userRetryPaymentClick, materializeLatest(selectedClubS))
        val retryPaymentAccessInput =
            withLatest(dh.f0_2(clubBeforeRetry, MultiCaseDispatcher(PaymentEventMapper(18), 10), 3), tokenS)
        val paymentRetryLink =
            cacheSubscribe(
                ch.f_2(retryPaymentAccessInput, MultiCaseDispatcher(PaymentLinkFunction(scheduler, apiInvoker, 1), 11), 1)
            )
        val paymentStateRetryResult = cacheSubscribeBuffered(
            paymentRetryLink.F(ActionResult::class.java))
        val paymentStateDataItems =
            cacheSubscribe(
                dh.f0_2(dh.f0_2(remoteAccountState, CaseFunction(PaymentEventMapper(7), 23), 3),
                    MultiCaseDispatcher(SwitchFunction(9, dataRepoProvider), 8), 1))
        // Used as the first argument of takeUntilOther for both redirectResult and
        // redirectAfterRetry.
        val paymentStateCloseEvent = cacheSubscribe(
            eventSubject.F(AppEvent.User.Products.RedirectFromPayment::class.java))
        // The dismiss and redirect-after-retry paths share retryPaymentFlow with the same
        // dbQueryReference.
        val dismissPaymentResult = cacheSubscribe(
            retryPaymentFlow(
                cacheSubscribe(
                    dh.f0_2(eventSubject.F(AppEvent.User.Products.DismissPayment::class.java),
                        CaseFunction(PaymentEventMapper(8), 24), 3)
                ),
                dbQueryReference
            )
        )
        val accountsWithSource = cacheSubscribeBuffered(
            pg.g_2.l(
                cachedSource,
                cacheSubscribeBuffered(dh.f0_2(remoteAccountState, CaseFunction(PaymentEventMapper(9), 25), 3)),
                mh.a_2.Y
            )
        )
        // Buy and retry results are merged here, so a redirect is built the same way whichever one
        // produced it.
        val paymentResults = withLatest(pg.g_2.B(paymentStateBuyResult, paymentStateRetryResult), accountsWithSource)
        val redirectResult = cacheSubscribe(
            dh.f0_2(
                takeUntilOther(
                    paymentStateCloseEvent,
                    cacheSubscribe(dh.f0_2(paymentResults, CaseFunction(PaymentEventMapper(10), 26), 3))
                ),
                CaseFunction(ReceiverCaseFunction(receiverAdapter, 0), 27), 1
            )
        )
        // paymentLoading feeds loadingStates and is also merged with navigation in the returned
        // state.
        val paymentLoading = cacheSubscribe(
            dh.f0_2(pg.g_2.B(paymentStateBuyResult, paymentStateRetryResult), CaseFunction(PaymentEventMapper(6), 28), 3))
        // pendingOrders is both returned to the output and used to trigger ordersRequestInput.
        val pendingOrders = cacheSubscribeBuffered(
            dh.f0_2(cacheSubscribe(pendingOrdersS).F(DataResult::class.java),
                MultiCaseDispatcher(PaymentEventMapper(15), 9), 3).I(rh.s_2.X))
        val refreshClick = cacheSubscribe(
            dh.f0_2(
                dh.a0_2(eventSubject.F(AppEvent.User.Refresh::class.java), LambdaAdapter(RefreshFilter, 2), 0)
                    .e(AppEvent.User.Refresh::class.java),
                MultiCaseDispatcher(PaymentEventMapper(21), 19), 3
            )
        )
        // Order requests go through apiInvoker2, not the invoker used for payment links.
        val ordersRequestInput = withLatest(
            dh.f0_2(takeUntilOther(refreshClick, pendingOrders), MultiCaseDispatcher(PaymentEventMapper(17), 6), 2),
            tokenS
        )
        val ordersRequest = cacheSubscribe(
            ch.f_2(ordersRequestInput, MultiCaseDispatcher(PendingOrdersRequest(4, scheduler, apiInvoker2), 7), 1))
        // Success results feed both orderPaymentResult and filteredOrders. Failures from
        // ordersRequest go to outputResults as ErrorResult.
        val ordersRequestSuccess = cacheSubscribe(ordersRequest.F(ActionResult::class.java))
        val redirectAfterRetry = cacheSubscribe(
            retryPaymentFlow(
                cacheSubscribe(
                    takeUntilOther(
                        paymentStateCloseEvent,
                        cacheSubscribeBuffered(
                            materializeLatest(
                                dh.f0_2(paymentStateRetryResult, MultiCaseDispatcher(PaymentEventMapper(26), 24), 3)
                            )
                        )
                    )
                ),
                dbQueryReference
            )
        )
        // This uses PaymentIdFunction with argument 1, while retryPaymentFlow uses argument 0.
        val orderPaymentResult = cacheSubscribe(
            dh.f0_2(
                dh.f0_2(
                    dh.a0_2(ordersRequestSuccess, MultiCaseDispatcher(PaymentEventMapper(20), 14), 0),
                    MultiCaseDispatcher(PaymentIdFunction(dbQueryReference, 1), 15), 1
                ),
                MultiCaseDispatcher(PaymentEventMapper(22), 16), 5
            )
        )
        val filteredOrders = cacheSubscribe(
            dh.a0_2(ordersRequestSuccess, CaseFunction(PaymentEventMapper(27), 17), 0))
        val zippedOrders = pg.g_2.Q(
            filteredOrders,
            cacheSubscribe(
                dh.f0_2(dbPendingOrdersS.F(DataResult::class.java), CaseFunction(PaymentEventMapper(11), 29), 3)),
            ZipCombiner(1)
        )
        val storedOrdersResult = cacheSubscribe(
            dh.f0_2(
                dh.f0_2(
                    dh.a0_2(zippedOrders, MultiCaseDispatcher(PaymentEventMapper(12), 0), 0),
                    MultiCaseDispatcher(PaymentEventMapper(13), 1), 3
                ),
                MultiCaseDispatcher(ReceiverCaseFunction(receiverAdapter, 1), 2), 1
            )
        )
        // Loading state comes from four sources: refresh clicks, stored orders, buy clicks and
        // payment loading.
        val loadingStates = pg.g_2.A(
            dh.f0_2(refreshClick, CaseFunction(PaymentEventMapper(2), 19), 3),
            dh.f0_2(storedOrdersResult, CaseFunction(PaymentEventMapper(3), 20), 3),
            dh.f0_2(userBuyProductsClick, CaseFunction(PaymentEventMapper(4), 21), 3),
            dh.f0_2(paymentLoading, CaseFunction(PaymentEventMapper(5), 22), 3)
        )
        // Each branch is filtered by result type before merging. Any other result kind a branch
        // emits never reaches navigation.
        val outputResults = pg.g_2.D(
            paymentLink.F(ErrorResult::class.java),
            ordersRequest.F(ErrorResult::class.java),
            storedOrdersResult.F(OrderResult::class.java),
            paymentRetryLink.F(ErrorResult::class.java),
            dismissPaymentResult.F(DismissResult::class.java),
            redirectResult.F(EffectResult::class.java),
            paymentStateDataItems.F(EffectResult::class.java),
            redirectAfterRetry.F(EffectResult::class.java),
            orderPaymentResult.F(EffectResult::class.java)
        )
        val navigation = cacheSubscribe(
            materializeLatest(dh.f0_2(outputResults, LambdaAdapter(Mappers.TO_OUTPUT, 0), 3)))
        return PaymentState(
            BuyProductsAppOutput(
                pendingOrders,
                loadingStates
            ),
            pg.g_2.B(navigation, paymentLoading)
        )

    }

    /**
     * The dismiss and redirect-after-retry paths both call this, so changing it affects both.
     */
    fun retryPaymentFlow(source: cg.c_2<*>, dbQueryReference: DbQueryReference) =
        dh.f0_2(
            dh.f0_2(
                source,
                MultiCaseDispatcher(
                    PaymentIdFunction(dbQueryReference, 0)
                , 12)
            , 1)
            , MultiCaseDispatcher(PaymentEventMapper(19), 13)
        , 5)
}
