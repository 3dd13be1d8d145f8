/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "goal_SetGoal".
 */
package app.navigation;

public final class SetGoalEvent extends NavigationAction {
    public static final SetGoalEvent INSTANCE;

    public String toString() {
        return "SetGoal";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SetGoalEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 641908698;
    }

    /**
     * Public, so other instances can be built, yet equals and hashCode still treat each one as
     * this same action.
     */
    public SetGoalEvent(String event) {
        super(event);
    }

    static {
        SetGoalEvent setGoalEvent = new SetGoalEvent("goal_SetGoal");
        INSTANCE = setGoalEvent;
    }
}
