/*
 * Navigation action named "activities_ActivitiesFilter", shared through INSTANCE. Any two
 * ActivitiesFilter objects are equal whatever name they hold, matching the single constant hash
 * code below.
 */
package app.navigation;

public final class ActivitiesFilter extends NavigationAction {
    public static final ActivitiesFilter INSTANCE = new ActivitiesFilter("activities_ActivitiesFilter");
    public ActivitiesFilter(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ActivitiesFilter;
    }

    @Override
    public int hashCode() {
        return 1064049184;
    }

    @Override
    public String toString() {
        return "ActivitiesFilter";
    }
}
