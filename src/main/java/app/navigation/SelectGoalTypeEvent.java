/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "goalWizard_SelectGoalType".
 */
package app.navigation;

public final class SelectGoalTypeEvent extends NavigationAction {
    public static final SelectGoalTypeEvent INSTANCE;

    public String toString() {
        return "SelectGoalType";
    }

    /**
     * Compares by class only, so every SelectGoalTypeEvent counts as the same action; the constant
     * hashCode agrees.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SelectGoalTypeEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 2088994084;
    }

    public SelectGoalTypeEvent(String event) {
        super(event);
    }

    static {
        SelectGoalTypeEvent selectGoalTypeEvent = new SelectGoalTypeEvent("goalWizard_SelectGoalType");
        INSTANCE = selectGoalTypeEvent;
    }
}
