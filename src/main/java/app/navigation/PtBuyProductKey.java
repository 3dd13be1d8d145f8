/*
 * Navigation action named "pt_BuyLackingProduct", held in INSTANCE.
 */
package app.navigation;

public final class PtBuyProductKey extends NavigationAction {
    public static final PtBuyProductKey INSTANCE = new PtBuyProductKey("pt_BuyLackingProduct");

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PtBuyProductKey;

    }


    public final int hashCode() {
        return 15518344;
    }

    /**
     * The label omits "Lacking" from the navigation name.
     */
    public final String toString() {
        return "PtBuyProduct";
    }

    public PtBuyProductKey(String name) {
        super(name);
    }
}
