/*
 * Defines the navigation action named intDetails_CancelDisconnection as a shared instance.
 * Equality is by class alone, so every instance matches every other under one constant hash code.
 */
package app.navigation;

public final class CancelDisconnectionEvent extends NavigationAction {
    public static final CancelDisconnectionEvent CANCEL_DISCONNECTION = new CancelDisconnectionEvent("intDetails_CancelDisconnection");

    public CancelDisconnectionEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof CancelDisconnectionEvent);
    }

    public int hashCode() {
        return 1435849559;
    }

    public String toString() {
        return "CancelDisconnection";
    }
}
