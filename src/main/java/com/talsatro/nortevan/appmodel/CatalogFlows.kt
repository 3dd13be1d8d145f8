/*
 * Assembles the product catalog state and orders catalog category trees. createCatalogState
 * derives club, account, contract, payment-plan and pager streams, and combines them into the
 * available products. It asks the data repository for products keyed by token, account and refresh
 * triggers. Request failures are funnelled into one mapped error stream. The extension functions
 * sort a category tree in place, and nestCategories builds such a tree from a flat list by parent
 * id.
 */
package com.talsatro.nortevan.appmodel

import accounts.selectedRemoteAccount
import appflow.AppModelFunction
import appflow.AppModelFunctionAdapter
import appflow.BoundFunction
import appflow.BoundPolicyFunction
import appflow.CombineFunction
import appflow.ErrorMappers
import appflow.ErrorPolicy
import appflow.FunctionAdapter
import appflow.MapFunction
import app.output.ProductsAppModelOutput
import app.output.ProductsAppOutput
import appflow.ProductsFunctionAdapter
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import comparators.CatalogComparator
import extensions.filterValues
import extensions.share
import extensions.shareLatest
import app.navigation.subCategories
import policy.AccountBoundFunction
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import results.ProductsData
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object CatalogFlows {
  /**
   * Shared ordering used by nestCategories and sortCategoryItems.
   */
  @JvmField
  val comparator = CatalogComparator(2)

  @JvmStatic
  fun createCatalogState(
      dataRepo: DataRepo,
      events: dg.e_2<*>,
      tokenS: pg.g_2<*>,
      localAccountsS: Observable<*>,
      remoteAccountsS: pg.g_2<*>,
      pagerInitS: Observable<*>,
      selectedClubS: pg.g_2<*>,
      remoteAccountsErrorPolicy: ErrorPolicy,
      clubsErrorPolicy: ErrorPolicy,
      productsErrorPolicy: ErrorPolicy,
      productPaymentPlansS: pg.g_2<*>,
      remoteAccountContractsS: pg.g_2<*>,
      pagerInitErrorPolicy: ErrorPolicy,
      refreshProductS: pg.g_2<*>
  ): ProductsAppModelOutput {
    val selectedAccountS = remoteAccountsS.selectedRemoteAccount()
    val refreshEventS = events.ofType(AppEvent.User.Refresh::class.java)
    val refreshFilter = FunctionAdapter(AppModelLambdas.refreshFilter, 2)
    // User refresh events that pass refreshFilter and values from refreshProductS both become
    // refresh triggers for the products fetch.
    val refreshS = Observable.merge(
        refreshEventS.filter(refreshFilter).cast(AppEvent.User.Refresh::class.java),
        refreshProductS
    )
    val refreshTriggerS = refreshS.map(MapFunction(27)).share()
    val showProductS = events.ofType(AppEvent.User.Products.ShowProduct::class.java).map(
        ProductsFunctionAdapter(AppModelFunction(12), 29),
    ).shareLatest()
    val clubS = selectedClubS.filterValues().map(
        AppModelFunctionAdapter(AppModelFunction(16), 1),
    )
    // distinctUntilChanged stops a reselection of the same club from starting another fetch.
    val distinctClubS = clubS.distinctUntilChanged().shareLatest()
    val clubProductsS = distinctClubS.flatMap(AppModelFunctionAdapter(BoundPolicyFunction(clubsErrorPolicy, 1), 2)).shareLatest()
    val clubProductsDataS = clubProductsS.ofType(Success::class.java).map(
        AppModelFunctionAdapter(AppModelFunction(17), 3),
    ).shareLatest()
    val paymentPlansS = productPaymentPlansS.ofType(Success::class.java).map(
        AppModelFunctionAdapter(AppModelFunction(18), 0),
    ).shareLatest()
    // switchMap drops the previous account's request when the selected account changes; only
    // Success results continue.
    val contractsResultS = selectedAccountS.filterValues()
        .switchMap(AppModelFunctionAdapter(BoundFunction(0, pagerInitErrorPolicy), 4))
        .shareLatest()
        .ofType(Success::class.java)
    val contractsS = contractsResultS.map(
        AppModelFunctionAdapter(AppModelFunction(21), 5),
    ).shareLatest()
    val pair = BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> a to b }
    // Emits only after all four sources have emitted at least once; after that, any change
    // recombines the latest values.
    val productsWithContractsS = Observable.combineLatest(
        Observable.combineLatest(clubProductsDataS, paymentPlansS, pair),
        Observable.combineLatest(remoteAccountContractsS, contractsS, pair),
        CombineFunction(11)
    ).shareLatest()
    val pagerResultS = pagerInitS.filterValues()
        .flatMap(AppModelFunctionAdapter(BoundFunction(1, productsErrorPolicy), 6))
        .shareLatest()
    val pagerDataS = pagerResultS.ofType(Success::class.java).map(
        AppModelFunctionAdapter(AppModelFunction(22), 7),
    ).shareLatest()
    // Available products appear only once both the contract-aware products and the pager data are
    // present.
    val availableProductsS = Observable.combineLatest(productsWithContractsS, pagerDataS, CombineFunction(12)).shareLatest()
    val localAccountsResultS = localAccountsS
        .flatMap(ProductsFunctionAdapter(AccountBoundFunction(1, remoteAccountsErrorPolicy), 25))
        .shareLatest()
    // Starts with an empty list so the active products have a value before any account result
    // arrives.
    val activeProductS = localAccountsResultS.ofType(Success::class.java).map(
        ProductsFunctionAdapter(AppModelFunction(13), 26),
    ).startWith(emptyList()).shareLatest()
    val accountIdS = selectedAccountS.map(
        ProductsFunctionAdapter(AppModelFunction(14), 27),
    ).shareLatest()
    // The returned holder exposes the result stream, which is read for failures below, and the
    // loading flag passed to the output.
    val products: FetchOutputI<CompanyI, ProductsData> = dataRepo.fetchProductsData(
        tokenS,
        accountIdS,
        selectedAccountS.map(ProductsFunctionAdapter(AppModelFunction(15), 28)).shareLatest(),
        refreshTriggerS
    )

    // Failures of every request end up in a single error stream
    val failureS = Observable.mergeArray(
        products.streamS.shareLatest().ofType(Failure::class.java),
        clubProductsS.ofType(Failure::class.java),
        localAccountsResultS.ofType(Failure::class.java),
        pagerResultS.ofType(Failure::class.java),
        paymentPlansS.ofType(Failure::class.java)
    )
    val errorS = failureS.map(
        FunctionAdapter(ErrorMappers.productsErrorMapper, 0),
    ).filterValues().share()

    return ProductsAppModelOutput(
        ProductsAppOutput(activeProductS, products.isLoadingS, availableProductsS, showProductS),
        errorS
    )
  }

  /**
   * Sorts in post-order: every child category is sorted before the parent's own items are ordered
   * with AppModelFunction(19).
   */
  @JvmStatic
  fun CatalogItem.Category.sortDescendants() {
    items.filterIsInstance<CatalogItem.Category>().forEach { it.sortDescendants() }
    items.sortWith(AppModelFunction(19))
  }

  /**
   * Sorts in pre-order with comparator: a category's own items first, then each of its
   * subcategories recursively.
   */
  @JvmStatic
  fun CatalogItem.Category.sortCategoryItems() {
    items.sortWith(comparator)
    subCategories().forEach { it.sortCategoryItems() }
  }

  /**
   * Moves categories from the flat list into the tree under category, consuming the list as it
   * goes. Example: root id -1 with A (no parent) and B (parent A). The root gets A and the list
   * keeps B. Recursing into the root's subcategories then places B under A and empties the list.
   * Categories whose parent is never placed stay in the list.
   */
  @JvmStatic
  fun nestCategories(category: CatalogItem.Category, categories: ArrayList<CatalogItem.Category>) {
    if (categories.isEmpty()) return
    // The root category (id -1) collects the categories without a parent
    val parentCategoryId = if (category.id == -1L) null else category.id
    val subcategories = categories.filter { it.parentCategoryId == parentCategoryId }.sortedWith(comparator)
    category.items.addAll(subcategories)
    // Removing placed categories shrinks the pool, so each one is attached once and the recursion
    // stops once the list is empty.
    categories.removeAll(subcategories)
    category.subCategories().forEach { nestCategories(it, categories) }
  }
}
