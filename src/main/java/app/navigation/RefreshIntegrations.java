/*
 * A navigation action with one INSTANCE; its name, "integrations_Refresh", puts the words in the
 * reverse order of the class name.
 */
package app.navigation;

public final class RefreshIntegrations extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RefreshIntegrations)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1688407391;
    }


    @Override
    public java.lang.String toString() {
        return "RefreshIntegrations";
    }

    public static final RefreshIntegrations INSTANCE;

    public RefreshIntegrations(String name) {
        super(name);
    }

    static {
        // Runs once during class initialization, fixing the final INSTANCE before any reader can
        // see it.
        RefreshIntegrations instance = new RefreshIntegrations("integrations_Refresh");
        INSTANCE = instance;
    }
}
