/*
 * A navigation action kept as one INSTANCE named "contractDetails_ContractDetailsRetryPayment";
 * any two instances compare equal.
 */
package app.navigation;

public final class ContractDetailsRetryPayment extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ContractDetailsRetryPayment)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 367440883;
    }


    @Override
    public java.lang.String toString() {
        return "ContractDetailsRetryPayment";
    }

    public static final ContractDetailsRetryPayment INSTANCE;

    /**
     * The constructor is public, but every object it makes equals INSTANCE, because the name is
     * never used in equals.
     */
    public ContractDetailsRetryPayment(String name) {
        super(name);
    }

    static {
        ContractDetailsRetryPayment instance = new ContractDetailsRetryPayment("contractDetails_ContractDetailsRetryPayment");
        INSTANCE = instance;
    }
}
