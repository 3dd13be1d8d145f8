/*
 * Bundles the pending-orders and busy values for buying products.
 */
package app.output

data class BuyProductsAppOutput(
    val pendingOrdersS: pg.g_2<*>,
    val isBusyS: pg.g_2<*>
)
