package app.output

import pg.g_2

/**
 * The member's discounted prices of the purchase club's products ([discountedPricesS], a list of
 * DiscountedProductPrice) and whether they are being asked for.
 */
data class DataExtrasOutput(
    val discountedPricesS: g_2<*>,
    val isBusyS: g_2<*>,
)
