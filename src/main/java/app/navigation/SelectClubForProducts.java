/*
 * Navigation action named "products_SelectClubForProducts", shared as INSTANCE. Equality looks
 * only at the class and the hash is fixed, so instances built with other names still match it.
 */
package app.navigation;

public final class SelectClubForProducts extends NavigationAction {
    public static final SelectClubForProducts INSTANCE = new SelectClubForProducts("products_SelectClubForProducts");
    public SelectClubForProducts(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof SelectClubForProducts;
    }

    @Override
    public int hashCode() {
        return 531914400;
    }

    @Override
    public String toString() {
        return "SelectClubForProducts";
    }
}
