/*
 * Navigation action named "activities_ActivityDetails", reached through INSTANCE. Any instance
 * equals any other, even one built with another name, and all hash to one constant.
 */
package app.navigation;

public final class ActivityDetails extends NavigationAction {
    public static final ActivityDetails INSTANCE = new ActivityDetails("activities_ActivityDetails");
    public ActivityDetails(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ActivityDetails;
    }

    @Override
    public int hashCode() {
        return 905499768;
    }

    @Override
    public String toString() {
        return "ActivityDetails";
    }
}
