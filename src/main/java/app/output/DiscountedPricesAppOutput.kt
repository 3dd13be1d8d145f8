package app.output

import io.reactivex.Observable

/**
 * The club discounted prices part of the app model: the prices known for the selected club
 * ([clubCommandsS]) and whether prices are being asked for ([counterStateS]).
 */
interface DiscountedPricesAppOutput {
    val clubCommandsS: Observable<*>
    val counterStateS: Observable<*>
}
