/*
 * A navigation action with a single INSTANCE named
 * "contractDetails_ContractDetailsPayOutstandingAndUpComing"; all instances are equal.
 */
package app.navigation;

public final class ContractDetailsPayOutstandingAndUpComing extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ContractDetailsPayOutstandingAndUpComing)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 242685292;
    }


    @Override
    public java.lang.String toString() {
        return "ContractDetailsPayOutstandingAndUpComing";
    }

    public static final ContractDetailsPayOutstandingAndUpComing INSTANCE;

    public ContractDetailsPayOutstandingAndUpComing(String name) {
        super(name);
    }

    static {
        // Runs once when the class initializes; INSTANCE is final, so this object stays the shared
        // one for the life of the process.
        ContractDetailsPayOutstandingAndUpComing instance = new ContractDetailsPayOutstandingAndUpComing("contractDetails_ContractDetailsPayOutstandingAndUpComing");
        INSTANCE = instance;
    }
}
