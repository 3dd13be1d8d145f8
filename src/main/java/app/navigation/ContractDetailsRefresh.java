/*
 * A navigation action with one INSTANCE named "contractDetails_ContractDetailsRefresh"; equals and
 * hashCode ignore that name.
 */
package app.navigation;

public final class ContractDetailsRefresh extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ContractDetailsRefresh)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A fixed constant is consistent with the type-only equals, so every
        // ContractDetailsRefresh lands in the same hash bucket.
        return 718781446;
    }


    @Override
    public java.lang.String toString() {
        return "ContractDetailsRefresh";
    }

    public static final ContractDetailsRefresh INSTANCE;

    public ContractDetailsRefresh(String name) {
        super(name);
    }

    static {
        ContractDetailsRefresh instance = new ContractDetailsRefresh("contractDetails_ContractDetailsRefresh");
        INSTANCE = instance;
    }
}
