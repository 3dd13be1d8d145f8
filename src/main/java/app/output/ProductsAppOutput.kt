/*
 * Groups four pg.g_2 sources, and each read of productsS calls toFlowable on catalogS to build a
 * new Flowable whose LATEST strategy keeps only the newest catalog value while a slow subscriber
 * catches up.
 */
package app.output

data class ProductsAppOutput(
    val boughtProductsS: pg.g_2<*>,
    val isBusyS: pg.g_2<*>,
    val catalogS: pg.g_2<*>,
    val productToShowS: pg.g_2<*>
) {
    /** The club's catalog, as the cart model reads it. */
    val productsS: io.reactivex.Flowable<*>
        get() = catalogS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    override fun toString(): String {
        return "ProductsAppOutput(boughtProductsS=" + boughtProductsS + ", isBusyS=" + isBusyS + ", catalogS=" + catalogS + ", productToShowS=" + productToShowS + ")"
    }
}
