/*
 * Navigation action named "integrations_ChooseIntegration", exposed as INSTANCE. Comparison
 * ignores the name: any ChooseIntegration equals any other, and toString gives the class name.
 */
package app.navigation;

public final class ChooseIntegration extends NavigationAction {
    public static final ChooseIntegration INSTANCE = new ChooseIntegration("integrations_ChooseIntegration");
    public ChooseIntegration(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ChooseIntegration;
    }

    @Override
    public int hashCode() {
        return -66862526;
    }

    @Override
    public String toString() {
        return "ChooseIntegration";
    }
}
