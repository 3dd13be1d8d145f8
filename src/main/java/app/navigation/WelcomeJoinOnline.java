/*
 * Navigation action named "welcome_JoinOnline" with no parameters, kept as one shared static
 * instance.
 */
package app.navigation;

public final class WelcomeJoinOnline extends NavigationAction {
    public static final WelcomeJoinOnline instance = new WelcomeJoinOnline("welcome_JoinOnline");

    public WelcomeJoinOnline(String name) {
        super(name);
    }

    /**
     * Any WelcomeJoinOnline equals any other regardless of name, so hashCode returns a single
     * constant.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WelcomeJoinOnline)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1681955876;
    }

    @Override
    public final String toString() {
        return "WelcomeJoinOnline";
    }
}
