/*
 * Navigation action named "contractDetails_ContractDetailsDismissPayment", carrying no parameters
 * and reused through a shared static instance.
 */
package app.navigation;

public final class ContractDetailsDismissPayment extends NavigationAction {
    public static final ContractDetailsDismissPayment instance = new ContractDetailsDismissPayment("contractDetails_ContractDetailsDismissPayment");

    public ContractDetailsDismissPayment(String name) {
        super(name);
    }

    /**
     * Any two instances compare equal because only the type is checked, not the name or the
     * parameter map, so the constant hashCode agrees.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContractDetailsDismissPayment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1763985553;
    }

    @Override
    public final String toString() {
        return "ContractDetailsDismissPayment";
    }
}
