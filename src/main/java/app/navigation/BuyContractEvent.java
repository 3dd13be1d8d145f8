/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "contracts_BuyContract".
 */
package app.navigation;

public final class BuyContractEvent extends NavigationAction {
    public static final BuyContractEvent INSTANCE;

    public String toString() {
        return "BuyContract";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof BuyContractEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fixed value returned by every instance, matching equals, which looks only at the class
        // and not at the event string.
        return -2099710851;
    }

    public BuyContractEvent(String event) {
        super(event);
    }

    static {
        BuyContractEvent buyContractEvent = new BuyContractEvent("contracts_BuyContract");
        INSTANCE = buyContractEvent;
    }
}
