/*
 * Navigation action named "contractDetails_PayClicked" whose parameter map stays empty, available
 * through one shared static instance.
 */
package app.navigation;

public final class ContractDetailsPayClicked extends NavigationAction {
    public static final ContractDetailsPayClicked instance = new ContractDetailsPayClicked("contractDetails_PayClicked");

    public ContractDetailsPayClicked(String name) {
        super(name);
    }

    /**
     * Only the class is checked, so the name plays no part in equality, and hashCode is a constant
     * to agree.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContractDetailsPayClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2020781396;
    }

    @Override
    public final String toString() {
        return "ContractDetailsPayClicked";
    }
}
