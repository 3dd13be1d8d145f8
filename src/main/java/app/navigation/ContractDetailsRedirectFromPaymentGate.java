/*
 * A navigation action kept as one INSTANCE named
 * "contractDetails_ContractDetailsRedirectFromPaymentGate"; equality checks the type only.
 */
package app.navigation;

public final class ContractDetailsRedirectFromPaymentGate extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        // Only the reference and the runtime type are checked, so two objects built with different
        // names still compare equal.
        if (this != other) {
            if (!(other instanceof ContractDetailsRedirectFromPaymentGate)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 909476246;
    }


    @Override
    public java.lang.String toString() {
        return "ContractDetailsRedirectFromPaymentGate";
    }

    public static final ContractDetailsRedirectFromPaymentGate INSTANCE;

    public ContractDetailsRedirectFromPaymentGate(String name) {
        super(name);
    }

    static {
        ContractDetailsRedirectFromPaymentGate instance = new ContractDetailsRedirectFromPaymentGate("contractDetails_ContractDetailsRedirectFromPaymentGate");
        INSTANCE = instance;
    }
}
