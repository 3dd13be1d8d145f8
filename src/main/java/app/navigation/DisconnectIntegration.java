/*
 * Navigation action named "intDetails_DisconnectIntegration", exposed as INSTANCE. All instances
 * compare equal and share one hash code, so lookups keyed on it do not depend on the name passed
 * in.
 */
package app.navigation;

public final class DisconnectIntegration extends NavigationAction {
    public static final DisconnectIntegration INSTANCE = new DisconnectIntegration("intDetails_DisconnectIntegration");
    public DisconnectIntegration(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof DisconnectIntegration;
    }

    @Override
    public int hashCode() {
        return 2111602717;
    }

    @Override
    public String toString() {
        return "DisconnectIntegration";
    }
}
