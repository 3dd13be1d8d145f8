/*
 * Navigation action named "activities_Refresh" with a shared INSTANCE; equality checks only the
 * class, so the name is ignored when comparing.
 */
package app.navigation;

public final class ActivitiesRefresh extends NavigationAction {
    public static final ActivitiesRefresh INSTANCE = new ActivitiesRefresh("activities_Refresh");
    public ActivitiesRefresh(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ActivitiesRefresh;
    }

    @Override
    public int hashCode() {
        return 565778739;
    }

    @Override
    public String toString() {
        // Returns the class name, not the "activities_Refresh" name given to the constructor.
        return "ActivitiesRefresh";
    }
}
