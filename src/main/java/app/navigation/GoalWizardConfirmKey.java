/*
 * Navigation action named "goalWizard_Navigation_Confirm", shared as INSTANCE.
 */
package app.navigation;

public final class GoalWizardConfirmKey extends NavigationAction {
    public static final GoalWizardConfirmKey INSTANCE = new GoalWizardConfirmKey("goalWizard_Navigation_Confirm");

    /**
     * Matches every instance of this class regardless of name, which is why hashCode is a
     * constant.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof GoalWizardConfirmKey;

    }


    public final int hashCode() {
        return -179019385;
    }

    public final String toString() {
        return "GoalWizardConfirm";
    }

    public GoalWizardConfirmKey(String name) {
        super(name);
    }
}
