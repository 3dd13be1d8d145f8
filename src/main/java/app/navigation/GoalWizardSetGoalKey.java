/*
 * Navigation action named "goalWizard_SetGoal", reached through INSTANCE.
 */
package app.navigation;

public final class GoalWizardSetGoalKey extends NavigationAction {
    public static final GoalWizardSetGoalKey INSTANCE = new GoalWizardSetGoalKey("goalWizard_SetGoal");

    /**
     * Type-only equality: two instances are equal even if built with different names, and they
     * share the constant hash.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof GoalWizardSetGoalKey;

    }


    public final int hashCode() {
        return 854468956;
    }

    public final String toString() {
        return "GoalWizardSetGoal";
    }

    public GoalWizardSetGoalKey(String name) {
        super(name);
    }
}
