package appflow

import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbProductCategory
import com.talsatro.nortevan.data.DbRemoteAccountContract
import com.talsatro.nortevan.data.ProductPaymentPlan
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.appmodel.CatalogFlows
import com.talsatro.nortevan.appmodel.CatalogFlows.sortDescendants
import app.navigation.OptionalValue
import model.loadResults

/**
 * A read of the catalog: the database's query for one key (a club's, a company's id, a time), whose
 * rows the catalog follows as FetchDataResults.
 */
typealias ErrorPolicy = (Any) -> Any?

/**
 * A request step bound to what it calls ([target]): kinds 0 and 1 follow the query [target] as
 * results (0 the payment plan ids of the selected membership's company, 1 the product categories
 * of the home company, which comes as the company or its id, as AppStateFactory reads it); kind 2
 * writes the rating prompt settings through the repository [target] (a function of the settings).
 */
class BoundFunction(val kind: Int, val target: Any) : (Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any = when (kind) {
        0 -> loadResults(target as ErrorPolicy, (input as RemoteAccountDetails).companyId)
        1 -> loadResults(target as ErrorPolicy, (input as? DbCompany)?.id ?: input as Long)
        else -> (target as (Any) -> Any)(input)
    }
}

/** A query followed as results through [policy]; [kind] 1: the products sold in the chosen club (by its id). */
class BoundPolicyFunction(val policy: ErrorPolicy, val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = loadResults(policy, input)
}

/**
 * The combiners of the catalog. 11: the chosen club's products (with the products' payment plans)
 * that the member may buy: a product that some of the company's payment plans are linked to is
 * sold only to a member whose active contract has one of those plans. 12: those products in the
 * company's available categories, nested under a root category (id -1) that also holds the
 * products of no category, every category's items in the catalog's order.
 */
class CombineFunction(val kind: Int) : io.reactivex.functions.BiFunction<Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = when (kind) {
        11 -> {
            val (products, plans) = first as Pair<List<AvailableProduct>, List<ProductPaymentPlan>>
            val (activeContract, companyPlanIds) = second as Pair<*, List<Long>>
            val memberPlanId = planIdOf(activeContract)
            val restrictions = plans.filter { it.paymentPlanId in companyPlanIds }.groupBy({ it.productId }, { it.paymentPlanId })
            products.filter { product -> restrictions[product.id]?.let { memberPlanId in it } ?: true }
        }
        else -> {
            val products = (first as List<AvailableProduct>).map { it.toCatalogProduct() }
            val categories = (second as List<DbProductCategory>).filter { it.isAvailable && !it.isDeleted }.mapTo(ArrayList()) { category ->
                CatalogItem.Category(category.id, category.parentCategoryId, category.name, category.isAvailable, products.filter { it.categoryId == category.id })
            }
            val root = CatalogItem.Category(-1L, null, "", true, products.filter { it.categoryId == null })
            CatalogFlows.nestCategories(root, categories)
            root.also { it.sortDescendants() }
        }
    }

    /** The payment plan of the member's active contract (an OptionalValue of it), none without one. */
    private fun planIdOf(contract: Any?): Long? = when (contract) {
        is OptionalValue<*> -> planIdOf(contract.value)
        is RemoteAccountContract -> contract.paymentPlanId
        is DbRemoteAccountContract -> contract.paymentPlanId
        else -> null
    }

    private fun AvailableProduct.toCatalogProduct() =
        CatalogItem.Product(id, categoryId, name, description, validityTrigger, validityInPeriodSeconds, defaultPriceGross, null)
}
