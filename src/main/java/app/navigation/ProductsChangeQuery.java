/*
 * A navigation action kept as one INSTANCE named "products_ChangeQuery"; equality depends on the
 * type alone.
 */
package app.navigation;

public final class ProductsChangeQuery extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ProductsChangeQuery)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash is consistent with equals, which treats every ProductsChangeQuery
        // object as equal.
        return 85656761;
    }


    @Override
    public java.lang.String toString() {
        return "ProductsChangeQuery";
    }

    public static final ProductsChangeQuery INSTANCE;

    public ProductsChangeQuery(String name) {
        super(name);
    }

    static {
        ProductsChangeQuery instance = new ProductsChangeQuery("products_ChangeQuery");
        INSTANCE = instance;
    }
}
