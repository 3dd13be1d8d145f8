/*
 * A navigation action with one INSTANCE named "products_DismissPayment"; equals and hashCode
 * ignore that name.
 */
package app.navigation;

public final class ProductsDismissPayment extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ProductsDismissPayment)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 228721339;
    }


    @Override
    public java.lang.String toString() {
        return "ProductsDismissPayment";
    }

    public static final ProductsDismissPayment INSTANCE;

    public ProductsDismissPayment(String name) {
        super(name);
    }

    static {
        // Runs once when the class initializes, so the final INSTANCE is set before first use.
        ProductsDismissPayment instance = new ProductsDismissPayment("products_DismissPayment");
        INSTANCE = instance;
    }
}
