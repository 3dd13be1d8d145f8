package app.output

data class ProductsAppOutput(
    val boughtProductsS: pg.g_2<*>,
    val isBusyS: pg.g_2<*>,
    val catalogS: pg.g_2<*>,
    val productToShowS: pg.g_2<*>
) {
    /**
     * Prints the four fields in declaration order.
     */
    override fun toString(): String {
        return "ProductsAppOutput(boughtProductsS=" + boughtProductsS + ", isBusyS=" + isBusyS + ", catalogS=" + catalogS + ", productToShowS=" + productToShowS + ")"
    }
}
