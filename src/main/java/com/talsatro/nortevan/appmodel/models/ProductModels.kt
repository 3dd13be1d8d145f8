package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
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
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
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
 * Buying products. BuyProduct asks for a payment page for the product in the purchase club
 * ([purchaseClubS], or the one ChooseClub chose): the payment is kept as a pending order
 * ([pendingOrdersAction]) and the page is an effect, so it opens. Coming back (RedirectFromPayment)
 * and the ten-minute tick ([nowS]) ask for the status of every unfinished order
 * ([membershipDetailsCall]) and store it. RetryPayment replaces an order with a new payment,
 * DismissPayment removes one ([pendingOrderStatusFetch]); with no memberships left
 * ([remoteAccountsS]) every order is removed ([pendingOrdersFetch]). The state lists the orders
 * ([pendingOrdersS]). The effects are the pages to open and the failures.
 */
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
    val clubS = FeatureRequests.latest(
        Flowable.merge(
            purchaseClubS.map { OptionalValue(PurchaseClub(FeatureRequests.idOf(it), FeatureRequests.companyIdOf(it))) },
            eventS.ofType(AppEvent.User.Products.ChooseClub::class.java).map { OptionalValue(PurchaseClub(it.clubId, null)) }
        ).startWith(OptionalValue<PurchaseClub>(null))
    )
    val accountCompanyS = FeatureRequests.latest(
        remoteAccountsS.map { OptionalValue(selectedAccountOf(it)?.companyId) }.startWith(OptionalValue<Long>(null))
    )
    val ordersS = FeatureRequests.latest(dbPendingOrdersS.map { FeatureRequests.listOf<DbPendingOrder>(it) })

    val retryS = eventS.ofType(AppEvent.User.Products.RetryPayment::class.java).share()
    val buyS = Flowable.merge(
        eventS.ofType(AppEvent.User.Products.BuyProduct::class.java).map { it.productId to it.quantity },
        retryS.map { it.productId to 1 }
    ).withLatestFrom(clubS, accountCompanyS, Function3 { (productId, quantity): Pair<Long, Int>, club: OptionalValue<PurchaseClub>, company: OptionalValue<Long> ->
        Purchase(productId, quantity, club.value?.clubId, club.value?.companyId ?: company.value)
    }).share()
    val linkResultS = FeatureRequests.call(buyS, tokenS, scheduler) { token, purchase ->
        val clubId = purchase.clubId
        if (clubId == null || purchase.companyId == null) {
            Single.error(IllegalStateException("No club to buy in"))
        } else {
            val params = GeneratePaymentLinkParams(clubId, EXTERNAL_PAGE_CALLBACK_URL, products = mapOf(purchase.productId.toString() to purchase.quantity))
            membershipCall(token, params).map { it to purchase }
        }
    }
    // A new payment is stored before its page opens.
    val openedS = linkResultS.concatMap { result ->
        when (result) {
            is FetchDataResult.Success -> {
                val (link, purchase) = result.value
                val order = DbPendingOrder(link.paymentId, purchase.productId, PaymentStatus.InProgress, Instant.now(), purchase.companyId!!, null)
                pendingOrdersAction(listOf(order)).subscribeOn(scheduler).andThen(Flowable.just<Any>(app.output.PaymentLinkResult(link.url)))
            }
            is FetchDataResult.Failure -> Flowable.just<Any>(result)
        }
    }
    val removedS = Flowable.merge(
        retryS.map { it.paymentId },
        eventS.ofType(AppEvent.User.Products.DismissPayment::class.java).map { it.paymentId }
    ).concatMap { paymentId -> pendingOrderStatusFetch(paymentId).subscribeOn(scheduler).toFlowable<Any>() }
    val clearedS = remoteAccountsS.filter { it is List<*> && it.isEmpty() }
        .concatMap { pendingOrdersFetch().subscribeOn(scheduler).toFlowable<Any>() }

    val checkS = Flowable.merge(
        eventS.ofType(AppEvent.User.Products.RedirectFromPayment::class.java),
        nowS
    ).withLatestFrom(ordersS, BiFunction { _: Any, orders: List<DbPendingOrder> -> orders.filter { it.isUnfinished() } })
        .filter { it.isNotEmpty() }
        .share()
    val statusResultS = FeatureRequests.call(checkS, tokenS, scheduler) { token, orders ->
        Single.zip(orders.map { order -> membershipDetailsCall(token, order.paymentId).map { order.copy(status = it) } }) { statuses ->
            statuses.map { it as DbPendingOrder }
        }
    }
    val storedStatusS = statusResultS.concatMap { result ->
        when (result) {
            is FetchDataResult.Success -> pendingOrdersAction(result.value).subscribeOn(scheduler).toFlowable<Any>()
            is FetchDataResult.Failure -> Flowable.just<Any>(result)
        }
    }
    val busyS = Flowable.combineLatest(
        FeatureRequests.inProgress(buyS, linkResultS),
        FeatureRequests.inProgress(checkS, statusResultS),
        BiFunction { buying: Boolean, checking: Boolean -> buying || checking }
    ).distinctUntilChanged()
    val state = BuyProductsAppOutput(pendingOrdersS.toObservable(), busyS.toObservable())
    return ModelOutput(state, Flowable.merge(openedS, removedS, clearedS, storedStatusS))
}

/** The club a product is bought in, and its company when known. */
private data class PurchaseClub(val clubId: Long?, val companyId: Long?)

/** One product purchase: [quantity] of [productId] in the club [clubId] of the company [companyId]. */
private data class Purchase(val productId: Long, val quantity: Int, val clubId: Long?, val companyId: Long?)

/** Which products are sold to the member: [restrictions] maps a product to the plans it is sold to. */
private class ProductFilter(val restrictions: Map<Long, List<Long>>, val memberPlanId: Long?) {
    fun sells(product: AvailableProduct): Boolean {
        val plans = restrictions[product.id] ?: return true
        return memberPlanId != null && memberPlanId in plans
    }
}

/** An order whose payment has no final status yet. */
private fun DbPendingOrder.isUnfinished(): Boolean =
    status == PaymentStatus.InProgress || status == PaymentStatus.ToPay || status == PaymentStatus.Unknown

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
