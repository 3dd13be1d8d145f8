/*
 * A navigation action with one INSTANCE named "goal_Refresh", created at the field's declaration.
 */
package app.navigation;

public final class GoalRefresh extends NavigationAction {

    public static final GoalRefresh INSTANCE = new GoalRefresh("goal_Refresh");


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof GoalRefresh)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1611138829;
    }

    @Override
    public java.lang.String toString() {
        // Returns the class name, not the "goal_Refresh" string that is passed to the superclass.
        return "GoalRefresh";
    }

    public GoalRefresh(String name) {
        super(name);
    }
}
