package com.talsatro.nortevan.appmodel

import app.navigation.AccountHolder
import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.output.BuyProductsAppOutput
import app.output.ProductsAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.BoughtProduct
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.DbProductCategory
import com.talsatro.nortevan.data.DbRemoteAccountContract
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.ProductPaymentPlan
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import state.ModelOutput
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The products: those the member bought and still has ([productsFetch], as of [nowS]), and the
 * catalog of the purchase club ([purchaseClubS]): its products ([paymentMethodsFetch]) in the
 * home company's categories ([productPaymentPlansFetch]) as a tree under a root category (id -1).
 * A product sold only to some payment plans ([productPaymentPlansS]) of the company
 * ([productDetailsFetch]) is in it only when the member's active contract ([activeContractS]) has
 * one of them. ShowProduct picks the product to show. The products are fetched on Refresh, when a
 * training booking asks for it ([paymentSummaryS]) and when the membership changes. The effects
 * are the fetch's failures.
 */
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
    val companyIdS = FeatureRequests.latest(homeCompanyS.map { OptionalValue(FeatureRequests.idOf(it)) }.distinctUntilChanged())
    val accountIdS = FeatureRequests.latest(remoteAccountsS.map { OptionalValue(selectedAccountOf(it)?.id) }.distinctUntilChanged())
    val clubIdS = purchaseClubS.map { OptionalValue(FeatureRequests.idOf(it)) }.distinctUntilChanged()

    val boughtS = nowS.switchMap { now -> productsFetch(now.atZone(ZoneId.systemDefault()).toInstant()) }
        .startWith(emptyList<BoughtProduct>())
        .replay(1).refCount()

    val clubProductsS = clubIdS.switchMap { club -> club.value?.let(paymentMethodsFetch) ?: Flowable.just(emptyList()) }
    val categoriesS = companyIdS.switchMap { company ->
        company.value?.let(productPaymentPlansFetch) ?: Flowable.just(emptyList())
    }
    val companyPlanIdsS = companyIdS.switchMap { company ->
        company.value?.let { id -> productDetailsFetch(id).map { it.toSet() } } ?: Flowable.just(emptySet())
    }
    val contractPlanS = activeContractS.map { OptionalValue(contractPlanIdOf(it)) }.startWith(OptionalValue<Long>(null))
    // The products each plan of the company restricts, and whether the member's plan is one of them.
    val sellableS = Flowable.combineLatest(
        productPaymentPlansS.map { FeatureRequests.listOf<ProductPaymentPlan>(it) },
        companyPlanIdsS,
        contractPlanS,
        Function3 { plans: List<ProductPaymentPlan>, companyPlans: Set<Long>, contractPlan: OptionalValue<Long> ->
            val restrictions = plans.filter { it.paymentPlanId in companyPlans }.groupBy({ it.productId }, { it.paymentPlanId })
            ProductFilter(restrictions, contractPlan.value)
        }
    )
    val catalogS = Flowable.combineLatest(
        clubProductsS,
        categoriesS,
        sellableS,
        Function3 { products: List<AvailableProduct>, categories: List<DbProductCategory>, filter: ProductFilter ->
            buildCatalog(products.filter(filter::sells), categories)
        }
    ).replay(1).refCount()
    val productToShowS = Flowable.combineLatest(
        eventS.ofType(AppEvent.User.Products.ShowProduct::class.java).map { it.productId },
        catalogS,
        BiFunction { productId: Long, catalog: CatalogItem.Category -> OptionalValue(catalog.findProduct(productId)) }
    ).startWith(OptionalValue<CatalogItem.Product>(null))

    val triggerS = Flowable.merge(
        eventS.ofType(AppEvent.User.Refresh::class.java),
        paymentSummaryS,
        accountIdS.filter { it.isPresent() }
    ).map { Unit }
    val fetch = dataRepo.fetchProductsData(
        tokenS.toObservable(), companyIdS.toObservable(), accountIdS.toObservable(), triggerS.toObservable()
    )
    val state = ProductsAppOutput(
        boughtS.toObservable(),
        fetch.isLoadingS.startWith(false).distinctUntilChanged(),
        catalogS.toObservable(),
        productToShowS.toObservable()
    )
    val effectS = fetch.streamS.ofType(FetchDataResult.Failure::class.java).toFlowable(BackpressureStrategy.BUFFER)
    return ModelOutput(state, effectS)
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

/** Which products are sold to the member: [restrictions] maps a product to the plans it is sold to. */
private class ProductFilter(val restrictions: Map<Long, List<Long>>, val memberPlanId: Long?) {
    fun sells(product: AvailableProduct): Boolean {
        val plans = restrictions[product.id] ?: return true
        return memberPlanId != null && memberPlanId in plans
    }
}

/** The selected membership of a list of memberships (the first one when none is marked). */
private fun selectedAccountOf(item: Any?): RemoteAccountDetails? {
    val accounts = FeatureRequests.listOf<RemoteAccountDetails>(if (item is OptionalValue<*>) item.value else item)
    return accounts.firstOrNull { it.isSelected } ?: accounts.firstOrNull()
}

/** The payment plan of the active contract item (the contract, or an OptionalValue of it). */
private fun contractPlanIdOf(item: Any?): Long? = when (item) {
    is OptionalValue<*> -> contractPlanIdOf(item.value)
    is DbRemoteAccountContract -> item.paymentPlanId
    is com.talsatro.nortevan.data.RemoteAccountContract -> item.paymentPlanId
    else -> null
}

/**
 * The catalog: the available categories nested under a root category (id -1) by their parents,
 * each with its products in their order; categories by name. Products of no known category go
 * under the root.
 */
private fun buildCatalog(products: List<AvailableProduct>, categories: List<DbProductCategory>): CatalogItem.Category {
    val shown = categories.filter { it.isAvailable && !it.isDeleted }
    val shownIds = shown.map { it.id }.toSet()
    fun productsOf(categoryId: Long?): List<CatalogItem> = products
        .filter { if (categoryId == null) it.categoryId == null || it.categoryId !in shownIds else it.categoryId == categoryId }
        .sortedBy { it.order }
        .map {
            CatalogItem.Product(it.id, it.categoryId, it.name, it.description, it.validityTrigger, it.validityInPeriodSeconds, it.defaultPriceGross, null)
        }
    fun categoryOf(category: DbProductCategory?, visited: Set<Long>): CatalogItem.Category {
        val id = category?.id
        val children = shown
            .filter { (if (id == null) it.parentCategoryId == null || it.parentCategoryId !in shownIds else it.parentCategoryId == id) && it.id !in visited }
            .sortedBy { it.name }
            .map { categoryOf(it, visited + it.id) }
        return CatalogItem.Category(id ?: -1L, category?.parentCategoryId, category?.name ?: "", category?.isAvailable ?: true, children + productsOf(id))
    }
    return categoryOf(null, emptySet())
}

/** The product [productId] anywhere in this category's tree. */
private fun CatalogItem.Category.findProduct(productId: Long): CatalogItem.Product? =
    products().firstOrNull { it.productId == productId }
        ?: subCategories().firstNotNullOfOrNull { it.findProduct(productId) }
