package app.products

/** The events of the products screen. */
sealed class ProductsEvent {
    /** The club whose products are listed is to be chosen. */
    object SelectClub : ProductsEvent()

    /** The list was pulled to refresh. */
    object Refresh : ProductsEvent()

    /** The products filter was opened. */
    object OpenFilter : ProductsEvent()

    /** The search text changed to [query]. */
    data class ChangeQuery(val query: String) : ProductsEvent()

    /** The payment of product [productId] is to be tried again. */
    data class RetryPayment(val productId: Long) : ProductsEvent()

    /** A payment link for product [productId] is asked for. */
    data class GeneratePaymentLink(val productId: Long) : ProductsEvent()

    /** The tab at [position] was chosen. */
    data class SelectTab(val position: Int) : ProductsEvent()

    /** The chosen product was cleared. */
    object ClearSelection : ProductsEvent()

    /** The payment of product [productId] went through. */
    data class PaymentProcessed(val productId: Long) : ProductsEvent()

    /** Product [productId] was chosen. */
    data class ChooseProduct(val productId: Long) : ProductsEvent()

    /** The payment dialog was dismissed. */
    object DismissPayment : ProductsEvent()
}
