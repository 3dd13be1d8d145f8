/*
 * A navigation action kept as one INSTANCE named "goalWizard_Navigation_Cancel"; equality and
 * hashing ignore the name.
 */
package app.navigation;

public final class GoalWizardCancel extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof GoalWizardCancel)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 396934867;
    }

    @Override
    public java.lang.String toString() {
        return "GoalWizardCancel";
    }

    public static final GoalWizardCancel INSTANCE;

    public GoalWizardCancel(String name) {
        super(name);
    }

    static {
        // Runs once when the class initializes, so the final INSTANCE always refers to this one
        // object.
        GoalWizardCancel instance = new GoalWizardCancel("goalWizard_Navigation_Cancel");
        INSTANCE = instance;
    }
}
