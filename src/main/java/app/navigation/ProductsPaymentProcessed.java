/*
 * A navigation action with one INSTANCE named "products_PaymentProcessed"; equality checks the
 * type only.
 */
package app.navigation;

public final class ProductsPaymentProcessed extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        // Only reference identity and the runtime type decide the result; the name given to the
        // superclass is never compared.
        if (this != other) {
            if (!(other instanceof ProductsPaymentProcessed)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -313725241;
    }


    @Override
    public java.lang.String toString() {
        return "ProductsPaymentProcessed";
    }

    public static final ProductsPaymentProcessed INSTANCE;

    public ProductsPaymentProcessed(String name) {
        super(name);
    }

    static {
        ProductsPaymentProcessed instance = new ProductsPaymentProcessed("products_PaymentProcessed");
        INSTANCE = instance;
    }
}
