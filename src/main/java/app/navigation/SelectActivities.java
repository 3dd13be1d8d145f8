/*
 * Navigation action named "activitiesFilter_SelectActivities", shared as INSTANCE. equals checks
 * only the class and hashCode is constant, so the name never enters comparison.
 */
package app.navigation;

public final class SelectActivities extends NavigationAction {
    public static final SelectActivities INSTANCE = new SelectActivities("activitiesFilter_SelectActivities");
    public SelectActivities(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof SelectActivities;
    }

    @Override
    public int hashCode() {
        return 217173604;
    }

    @Override
    public String toString() {
        return "SelectActivities";
    }
}
