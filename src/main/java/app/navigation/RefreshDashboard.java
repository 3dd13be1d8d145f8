/*
 * Navigation action named "home_RefreshDashboard" with no parameters, provided as a shared static
 * instance.
 */
package app.navigation;

public final class RefreshDashboard extends NavigationAction {
    public static final RefreshDashboard instance = new RefreshDashboard("home_RefreshDashboard");

    public RefreshDashboard(String name) {
        super(name);
    }

    /**
     * Equality ignores name and parameters and tests type only, which the constant hashCode keeps
     * consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefreshDashboard)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -46593452;
    }

    @Override
    public final String toString() {
        return "RefreshDashboard";
    }
}
