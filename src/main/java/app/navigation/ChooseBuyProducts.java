/*
 * A navigation action kept as one shared INSTANCE named "home_ChooseBuyProducts"; equality and
 * hashing depend on the class alone.
 */
package app.navigation;

public final class ChooseBuyProducts extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        // The same reference gives true at once; any other ChooseBuyProducts also gives true, so
        // the name never affects equality.
        if (this != other) {
            if (!(other instanceof ChooseBuyProducts)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 949164664;
    }


    @Override
    public java.lang.String toString() {
        return "ChooseBuyProducts";
    }

    public static final ChooseBuyProducts INSTANCE;

    public ChooseBuyProducts(String name) {
        super(name);
    }

    static {
        ChooseBuyProducts instance = new ChooseBuyProducts("home_ChooseBuyProducts");
        INSTANCE = instance;
    }
}
