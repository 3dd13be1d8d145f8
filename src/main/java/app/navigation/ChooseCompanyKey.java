/*
 * Navigation action named "home_ChooseCompany"; INSTANCE is the shared value.
 */
package app.navigation;

public final class ChooseCompanyKey extends NavigationAction {
    public static final ChooseCompanyKey INSTANCE = new ChooseCompanyKey("home_ChooseCompany");

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ChooseCompanyKey;

    }


    /**
     * Constant hash, consistent with equals treating every instance of this type as equal.
     */
    public final int hashCode() {
        return 1816260587;
    }

    public final String toString() {
        return "ChooseCompany";
    }

    public ChooseCompanyKey(String name) {
        super(name);
    }
}
