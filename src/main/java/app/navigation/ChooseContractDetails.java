/*
 * Navigation action named "contracts_ChooseContractDetails" with a shared INSTANCE. equals tests
 * only the type, so instances built with other names still match, and hashCode is one constant.
 */
package app.navigation;

public final class ChooseContractDetails extends NavigationAction {
    public static final ChooseContractDetails INSTANCE = new ChooseContractDetails("contracts_ChooseContractDetails");
    public ChooseContractDetails(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ChooseContractDetails;
    }

    @Override
    public int hashCode() {
        return 917235262;
    }

    @Override
    public String toString() {
        return "ChooseContractDetails";
    }
}
