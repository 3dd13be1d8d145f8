/*
 * A navigation action kept as one INSTANCE named "products_GeneratePaymentLink"; every instance
 * compares equal.
 */
package app.navigation;

public final class ProductsGeneratePaymentLink extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ProductsGeneratePaymentLink)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -422397140;
    }


    @Override
    public java.lang.String toString() {
        return "ProductsGeneratePaymentLink";
    }

    public static final ProductsGeneratePaymentLink INSTANCE;

    /**
     * Public, so callers may build more objects, but each one still equals INSTANCE, whatever name
     * it is given.
     */
    public ProductsGeneratePaymentLink(String name) {
        super(name);
    }

    static {
        ProductsGeneratePaymentLink instance = new ProductsGeneratePaymentLink("products_GeneratePaymentLink");
        INSTANCE = instance;
    }
}
