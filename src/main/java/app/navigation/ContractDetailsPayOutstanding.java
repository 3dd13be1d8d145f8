/*
 * A navigation action kept as one INSTANCE; its name, "contractDetails_PayOffOutstanding", differs
 * from the class name.
 */
package app.navigation;

public final class ContractDetailsPayOutstanding extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ContractDetailsPayOutstanding)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -1102742457;
    }


    @Override
    public java.lang.String toString() {
        // Gives the class name, so this text and the name passed to the superclass are not the
        // same string.
        return "ContractDetailsPayOutstanding";
    }

    public static final ContractDetailsPayOutstanding INSTANCE;

    public ContractDetailsPayOutstanding(String name) {
        super(name);
    }

    static {
        ContractDetailsPayOutstanding instance = new ContractDetailsPayOutstanding("contractDetails_PayOffOutstanding");
        INSTANCE = instance;
    }
}
