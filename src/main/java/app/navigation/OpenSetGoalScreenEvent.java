/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "home_OpenSetGoalScreen".
 */
package app.navigation;

public final class OpenSetGoalScreenEvent extends NavigationAction {
    public static final OpenSetGoalScreenEvent INSTANCE;

    public String toString() {
        return "OpenSetGoalScreen";
    }

    /**
     * Class-only equality: any OpenSetGoalScreenEvent equals INSTANCE regardless of its event
     * string, and the constant hashCode keeps this consistent.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OpenSetGoalScreenEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1244960708;
    }

    public OpenSetGoalScreenEvent(String event) {
        super(event);
    }

    static {
        OpenSetGoalScreenEvent openSetGoalScreenEvent = new OpenSetGoalScreenEvent("home_OpenSetGoalScreen");
        INSTANCE = openSetGoalScreenEvent;
    }
}
