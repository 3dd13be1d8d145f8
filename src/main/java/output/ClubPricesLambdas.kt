package output

import io.reactivex.functions.BiFunction

/*
 * The steps of the club discounted prices streams (ClubActivitiesStreams.kt).
 */

/** The one-argument steps of the club prices streams: the app model's mapper of those call sites. */
typealias ClubStreamLambdas = app.output.AppEventMapper2

/**
 * The server call that asks for the member's discounted prices of some products in a club:
 * (token, DiscountedProductPriceParams) to a Single of the prices, e.g. ApiCallAdapter(2, api).
 */
typealias ClubApiAdapter = Function2<*, *, Any?>

/** Combines two streams' latest values, one case a call site ([kind]). */
class PairCombiners(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // (catalog category, selected club id), the candidate the prices are asked for.
        26 -> Pair(first, second)
        // The prices known for the selected club (first); none before any are known.
        27 -> (second as Map<*, *>)[first] ?: emptySet<Any>()
        else -> Pair(first, second)
    }
}
