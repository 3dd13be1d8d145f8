/*
 * Navigation action named "integrations_ConnectIntegration" with an empty parameter map, exposed
 * as one shared static instance.
 */
package app.navigation;

public final class ConnectIntegration extends NavigationAction {
    public static final ConnectIntegration instance = new ConnectIntegration("integrations_ConnectIntegration");

    public ConnectIntegration(String name) {
        super(name);
    }

    /**
     * Equality ignores the stored name and checks type only, keeping it consistent with the
     * constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectIntegration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 149729317;
    }

    @Override
    public final String toString() {
        return "ConnectIntegration";
    }
}
