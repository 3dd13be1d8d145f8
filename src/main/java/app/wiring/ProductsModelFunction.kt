package app.wiring

import app.mapping2.CombinerFunction
import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.products.state.DismissPayment
import app.products.state.EventMapper
import app.products.state.IntentDataReceived
import app.products.state.ItemSelection
import app.products.state.OnLoad
import app.products.state.ProductListItem
import app.products.state.ProductSelection
import app.products.state.RetryPayment
import app.products.state.State
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DiscountedProductPrice
import com.talsatro.nortevan.data.ProductPrice
import com.talsatro.nortevan.profile.products.available.ClubSelectorClicked
import com.talsatro.nortevan.profile.products.available.Search
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function6
import com.talsatro.nortevan.profile.products.available.Refresh as AvailableRefresh
import com.talsatro.nortevan.profile.products.bought.Refresh as BoughtRefresh

/**
 * The products screen (ProductsActivity): the purchase club's catalog, each product with the
 * member's price in that club when the discounted prices part has one (a category chosen from it
 * opens that category; a search lists the matching products), the bought products under the
 * pending orders (CombinerFunction 25), busy while the products load. The buy model's busy flag is
 * not read: it goes off only when a checked status is stored or a payment page comes, so after a
 * refresh with no such order (none pending, or a payment that succeeded) the spinner would stay. Its
 * commands are AppEvents through the screen's EventMapper: 17 buy, 18 retry, 15 dismiss a payment,
 * 16 refresh (also each time the screen starts, OnLoad), 4 back from the payment page, 6 the club filter.
 */
object ProductsModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(output: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {
        val products = output.products
        // The member's prices of the club's products, as the discounted prices part holds them.
        val pricesS = (output.discountedPrices.discountedPricesS as Observable<Any>)
            .map { prices -> (prices as Collection<*>).filterIsInstance<DiscountedProductPrice>().associate { it.productId to it.priceGross } }
            .startWith(emptyMap<Long, ProductPrice>())
        val catalogS = Observable.combineLatest(
            (products.catalogS as Observable<Any>).ofType(CatalogItem.Category::class.java),
            pricesS,
            BiFunction { catalog: CatalogItem.Category, prices: Map<Long, ProductPrice> -> catalog.withPrices(prices) },
        ).startWith(CatalogItem.Category(-1L, null, "", true, emptyList())).replay(1).refCount()
        val queryS = events.ofType(Search::class.java).map { it.query }.startWith("").distinctUntilChanged()
        val pathS = events.ofType(ItemSelection::class.java)
            .scan(listOf(-1L)) { path, selection -> listOf(selection.categoryId) + path }
        val boughtS = Observable.combineLatest(
            (output.buyProducts.pendingOrdersS as Observable<Any>).map { it as? List<*> ?: emptyList<Any>() }.startWith(emptyList<Any>()),
            (products.boughtProductsS as Observable<Any>).startWith(emptyList<Any>()),
            BiFunction { pending: Any, bought: Any -> CombinerFunction(25).apply(pending, bought) as List<ProductListItem> },
        )
        val busyS = (products.isBusyS as Observable<Any>).map { it == true }.startWith(false)
        val clubS = Observable.combineLatest(
            (output.checkInStatus.purchaseClubS.toObservable() as Observable<Any>).startWith(OptionalValue<DbClub>(null)),
            (output.checkInStatus.checkInClubsS as Observable<Any>).startWith(emptyList<DbClub>()),
            BiFunction { chosen: Any, clubs: Any ->
                val list = (clubs as List<*>).filterIsInstance<DbClub>()
                val chosenId = ((chosen as OptionalValue<*>).value as DbClub?)?.id
                OptionalValue(list.firstOrNull { it.id == chosenId }?.let { ClubItem(it.id, it.name) }) to (list.size > 1)
            },
        )
        val state = Observable.combineLatest(catalogS, queryS, pathS, boughtS, busyS, clubS,
            Function6 { catalog: CatalogItem.Category, query: String, path: List<Long>, bought: List<ProductListItem>, busy: Boolean, club: Pair<OptionalValue<ClubItem>, Boolean> ->
                val isTop = path.size == 1 && query.isBlank()
                val category = when {
                    query.isNotBlank() -> CatalogItem.Category(-1L, null, "", true, catalog.allProducts().filter { it.name.contains(query.trim(), ignoreCase = true) })
                    else -> catalog.find(path.first()) ?: catalog
                }
                AppProviders.ensureInitialized()
                val title = if (isTop) AppProviders.provideApplication.application.getString(R.string.android_products_title) else category.name
                State(club.first.value, category, bought, busy, title, isTop, club.second, isTop)
            },
        ).replay(1).refCount()
        val commands = Observable.merge(
            listOf(
                events.ofType(ProductSelection::class.java).map { EventMapper(17)(it)!! },
                events.ofType(RetryPayment::class.java).map { EventMapper(18)(it)!! },
                events.ofType(DismissPayment::class.java).map { EventMapper(15)(it)!! },
                Observable.merge(events.ofType(AvailableRefresh::class.java), events.ofType(BoughtRefresh::class.java), events.ofType(OnLoad::class.java))
                    .flatMapIterable { EventMapper(16)(it) as List<Any> },
                events.ofType(IntentDataReceived::class.java).map { EventMapper(4)(it)!! },
                events.ofType(ClubSelectorClicked::class.java).map { EventMapper(6)(it)!! },
            )
        )
        return Pair(state, commands)
    }

    /** The category with each product carrying the member's price from [prices] (by product), when there is one. */
    private fun CatalogItem.Category.withPrices(prices: Map<Long, ProductPrice>): CatalogItem.Category =
        CatalogItem.Category(id, parentCategoryId, name, isAvailable, items.map { item ->
            when (item) {
                is CatalogItem.Category -> item.withPrices(prices)
                is CatalogItem.Product -> item.copy(discountedPrice = prices[item.productId] ?: item.discountedPrice)
            }
        })

    private fun CatalogItem.Category.allProducts(): List<CatalogItem.Product> =
        products() + subCategories().flatMap { it.allProducts() }

    private fun CatalogItem.Category.find(id: Long): CatalogItem.Category? =
        if (this.id == id) this else subCategories().firstNotNullOfOrNull { it.find(id) }
}
