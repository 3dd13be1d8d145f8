/*
 * A navigation action whose INSTANCE, named "goal_Answer", is set at its declaration; equality
 * checks only the type.
 */
package app.navigation;

public final class GoalAnswer extends NavigationAction {

    public static final GoalAnswer INSTANCE = new GoalAnswer("goal_Answer");


    @Override
    public boolean equals(Object other) {
        // Any GoalAnswer passes, whatever its name; null and other types fail the instanceof test
        // and give false.
        if (this != other) {
            if (!(other instanceof GoalAnswer)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1790737740;
    }

    @Override
    public java.lang.String toString() {
        return "GoalAnswer";
    }

    public GoalAnswer(String name) {
        super(name);
    }
}
