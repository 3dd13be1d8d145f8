package appflow

import com.talsatro.nortevan.appmodel.CatalogFlows
import com.talsatro.nortevan.appmodel.FeatureCalls
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.RateAppTrigger
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * The one-value steps of the product catalog and app rating flows (maps, filters and the order of
 * a category's items); [kind] picks the call site.
 */
class AppModelFunction(val kind: Int) : (Any) -> Any, Comparator<Any> {

    override fun invoke(input: Any): Any = when (kind) {
        // The product whose details are shown.
        12 -> (input as AppEvent.User.Products.ShowProduct).productId
        // The answer of a request: club products (17), the products' payment plans (18), the member's
        // products (13), the payment plan ids of the membership's company (21), the company's product
        // categories (22), the rating prompt settings (23).
        13, 17, 18, 21, 22, 23 -> (input as FetchDataResult.Success<*>).value!!
        // The selected membership's id, which the products are fetched for.
        14 -> FeatureCalls.accountIdOf(input) ?: Unit
        // The chosen purchase club's id, whose products the catalog reads.
        16 -> (input as DbClub).id
        // No settings stored yet: the first prompt 30 days after the install, or after 10 bookings.
        25 -> {
            val installTime = (input as Pair<*, *>).second as Instant
            DbRateAppPromptSettings(1L, installTime, installTime.plus(30L, ChronoUnit.DAYS), 10, true)
        }
        // The usage period is over while the prompt is still wanted.
        26 -> (input as Pair<*, *>).let { (now, settings) ->
            settings as DbRateAppPromptSettings
            (now as Instant).isAfter(settings.nextDialogAppearance) && settings.shouldShowRatingPrompt
        }
        // A class rated 5 asks for the app's rating while the prompt is still wanted.
        27 -> ((input as Pair<*, *>).second as DbRateAppPromptSettings).shouldShowRatingPrompt
        29 -> (input as AppEvent.User.Classes.RateClass).rating == 5
        28 -> RateAppTrigger.USAGE_PERIOD
        // 15 (the selected membership for the fetch) and 24 (a prompt as the view state) cannot be
        // read further from their call sites: the value passes on.
        else -> input
    }

    /** Case 19: a category's items in the catalog's order. */
    override fun compare(first: Any, second: Any): Int =
        CatalogFlows.comparator.compare(first as CatalogItem, second as CatalogItem)
}
