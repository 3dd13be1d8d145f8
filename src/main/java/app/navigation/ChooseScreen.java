/*
 * Navigation action named "profile_ChooseScreen" with no parameters, exposed as a shared static
 * instance.
 */
package app.navigation;

public final class ChooseScreen extends NavigationAction {
    public static final ChooseScreen instance = new ChooseScreen("profile_ChooseScreen");

    public ChooseScreen(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChooseScreen)) {
            return false;
        }
        return true;
    }

    /**
     * One constant for every instance, consistent with equals, which accepts any ChooseScreen
     * whatever its name.
     */
    @Override
    public final int hashCode() {
        return -879761602;
    }

    @Override
    public final String toString() {
        return "ChooseScreen";
    }
}
