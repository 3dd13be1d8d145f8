/*
 * Navigation action named "contractDetails_ContractDetailsHideDialog" with an empty parameter map,
 * published as a shared static instance.
 */
package app.navigation;

public final class ContractDetailsHideDialog extends NavigationAction {
    public static final ContractDetailsHideDialog instance = new ContractDetailsHideDialog("contractDetails_ContractDetailsHideDialog");

    public ContractDetailsHideDialog(String name) {
        super(name);
    }

    /**
     * Every ContractDetailsHideDialog equals every other; the constant hashCode keeps that
     * consistent in hash maps and sets.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContractDetailsHideDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1255993313;
    }

    @Override
    public final String toString() {
        return "ContractDetailsHideDialog";
    }
}
