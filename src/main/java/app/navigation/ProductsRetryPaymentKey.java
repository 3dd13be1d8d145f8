/*
 * Navigation action named "products_RetryPayment", shared through INSTANCE.
 */
package app.navigation;

public final class ProductsRetryPaymentKey extends NavigationAction {
    public static final ProductsRetryPaymentKey INSTANCE = new ProductsRetryPaymentKey("products_RetryPayment");

    /**
     * Type-only equality: the name passed in does not affect equals or hashCode.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ProductsRetryPaymentKey;

    }


    public final int hashCode() {
        return -671027043;
    }

    public final String toString() {
        return "ProductsRetryPayment";
    }

    public ProductsRetryPaymentKey(String name) {
        super(name);
    }
}
