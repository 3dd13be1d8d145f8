/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "goal_EndGoal".
 */
package app.navigation;

public final class EndGoalEvent extends NavigationAction {
    public static final EndGoalEvent INSTANCE;

    /**
     * Returns the bare action name rather than the prefixed event string given to the superclass.
     */
    public String toString() {
        return "EndGoal";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EndGoalEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1344645075;
    }

    public EndGoalEvent(String event) {
        super(event);
    }

    static {
        EndGoalEvent endGoalEvent = new EndGoalEvent("goal_EndGoal");
        INSTANCE = endGoalEvent;
    }
}
