/*
 * A navigation action kept as one INSTANCE named "products_Refresh"; equals and hashCode ignore
 * that name.
 */
package app.navigation;

public final class ProductsRefresh extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ProductsRefresh)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 213957916;
    }


    @Override
    public java.lang.String toString() {
        // Returns the class name, which differs from the "products_Refresh" string passed to the
        // superclass.
        return "ProductsRefresh";
    }

    public static final ProductsRefresh INSTANCE;

    public ProductsRefresh(String name) {
        super(name);
    }

    static {
        ProductsRefresh instance = new ProductsRefresh("products_Refresh");
        INSTANCE = instance;
    }
}
