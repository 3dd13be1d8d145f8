/*
 * Navigation action named "contractDetails_ContractDetailsFreezeContract" with no parameters,
 * reached through its shared static instance.
 */
package app.navigation;

public final class ContractDetailsFreezeContract extends NavigationAction {
    public static final ContractDetailsFreezeContract instance = new ContractDetailsFreezeContract("contractDetails_ContractDetailsFreezeContract");

    public ContractDetailsFreezeContract(String name) {
        super(name);
    }

    /**
     * Equality tests the type alone, so an instance built with another name still equals this one.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContractDetailsFreezeContract)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed hashCode suits that equals, since all instances must hash alike.
     */
    @Override
    public final int hashCode() {
        return -1655412418;
    }

    @Override
    public final String toString() {
        return "ContractDetailsFreezeContract";
    }
}
