package com.talsatro.nortevan.appmodel

import app.navigation.AccountHolder
import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.output.BuyProductsAppOutput
import app.output.ProductsAppOutput
import appflow.ErrorPolicy
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.BoughtProduct
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.DbProductCategory
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import state.ModelOutput
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The products: [CatalogFlows.createCatalogState] over the app model's streams. The app's events come
 * on its event subject; the ten-minute tick ([nowS]) as the Instant the bought products are read
 * for ([productsFetch]); the home company as an OptionalValue, empty for Unit (no home company);
 * the stored payment plans of the products ([productPaymentPlansS]) as loaded results; the
 * database's reads ([paymentMethodsFetch] of a club, [productPaymentPlansFetch] and
 * [productDetailsFetch] of a company) as the queries it follows. Its state is the bought products,
 * whether the products load, the purchase club's catalog and the product to show; its commands,
 * the failures to show, are the effects.
 */
@Suppress("UNCHECKED_CAST")
fun productsModel(
    dataRepo: DataRepo,
    eventS: Flowable<out AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    nowS: Flowable<LocalDateTime>,
    remoteAccountsS: Flowable<*>,
    homeCompanyS: Flowable<*>,
    purchaseClubS: Flowable<*>,
    productsFetch: (Instant) -> Flowable<List<BoughtProduct>>,
    paymentMethodsFetch: (Long) -> Flowable<List<AvailableProduct>>,
    productPaymentPlansFetch: (Long) -> Flowable<List<DbProductCategory>>,
    productPaymentPlansS: Flowable<*>,
    activeContractS: Flowable<*>,
    productDetailsFetch: (Long) -> Flowable<List<Long>>,
    paymentSummaryS: Flowable<*>,
): ModelOutput<ProductsAppOutput> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val model = CatalogFlows.createCatalogState(
        dataRepo, events, tokenS.toObservable(),
        nowS.map { it.atZone(ZoneId.systemDefault()).toInstant() }.toObservable(), remoteAccountsS.toObservable(),
        homeCompanyS.map { OptionalValue(it.takeIf { company -> company != Unit }) }.toObservable(),
        purchaseClubS.toObservable(), productsFetch as ErrorPolicy, paymentMethodsFetch as ErrorPolicy,
        productPaymentPlansFetch as ErrorPolicy, productPaymentPlansS.map { FetchDataResult.Success(it) }.toObservable(),
        activeContractS.toObservable(), productDetailsFetch as ErrorPolicy, paymentSummaryS.toObservable()
    )
    return ModelOutput(model.output, model.commandS.toFlowable(BackpressureStrategy.BUFFER))
}

/**
 * Buying products: AppStreams.createPaymentState over the app model's streams. The session token
 * comes in as the AccountHolder its calls read, the ten-minute tick ([nowS]) as the Instant that
 * dates a new order, the stored orders as loaded results (those to show, [pendingOrdersS]; and
 * those of [dbPendingOrdersS] as they stand when a checked status is to be stored), and the
 * database's writes as the functions its steps call. Its state is the pending orders and whether a
 * payment is being asked for; its effects are the pages to open and the failures.
 */
@Suppress("UNCHECKED_CAST")
fun pendingOrdersModel(
    eventS: Flowable<out AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    nowS: Flowable<LocalDateTime>,
    remoteAccountsS: Flowable<*>,
    purchaseClubS: Flowable<*>,
    membershipCall: (String, GeneratePaymentLinkParams) -> Single<GeneratePaymentLinkResponse>,
    membershipDetailsCall: (String, String) -> Single<PaymentStatus>,
    pendingOrdersS: Flowable<*>,
    dbPendingOrdersS: Flowable<*>,
    pendingOrdersAction: (List<DbPendingOrder>) -> Completable,
    pendingOrdersFetch: () -> Completable,
    pendingOrderStatusFetch: (String) -> Completable,
    scheduler: Scheduler,
): ModelOutput<BuyProductsAppOutput> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    // The stored orders, read once for each status answer that the model stores (a payment that
    // failed or is still in progress, PaymentEventMapper 27): its zip pairs each such status with them.
    val storedOrdersS = PublishSubject.create<Any>()
    val statusCall = { token: String, paymentId: String ->
        membershipDetailsCall(token, paymentId).flatMap { status ->
            if (status != PaymentStatus.Failed && status != PaymentStatus.InProgress) Single.just(status)
            else dbPendingOrdersS.firstOrError().doOnSuccess { storedOrdersS.onNext(FetchDataResult.Success(it)) }.map { status }
        }
    }
    val state = AppStreams.createPaymentState(
        events, tokenS.map { AccountHolder(it.value) }.toObservable(),
        nowS.map { it.atZone(ZoneId.systemDefault()).toInstant() }.toObservable(), remoteAccountsS.toObservable(),
        purchaseClubS.toObservable(), membershipCall as ApiInvoker, statusCall as ApiInvoker,
        pendingOrdersS.map { FetchDataResult.Success(it) }.toObservable(), storedOrdersS,
        pendingOrdersAction as (Any?) -> Any?, pendingOrdersFetch, pendingOrderStatusFetch as (Any) -> Any?, scheduler
    )
    return ModelOutput(state.buyProducts, state.navigationS.toFlowable(BackpressureStrategy.BUFFER))
}
