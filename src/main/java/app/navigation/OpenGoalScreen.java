/*
 * Navigation action named "home_OpenGoalScreens", shared as INSTANCE. Equality and hashing depend
 * only on the class; toString returns "OpenGoalScreen" rather than the name string.
 */
package app.navigation;

public final class OpenGoalScreen extends NavigationAction {
    public static final OpenGoalScreen INSTANCE = new OpenGoalScreen("home_OpenGoalScreens");
    public OpenGoalScreen(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof OpenGoalScreen;
    }

    @Override
    public int hashCode() {
        return 1934911076;
    }

    @Override
    public String toString() {
        return "OpenGoalScreen";
    }
}
