/*
 * Navigation action named "PerfectScore_checkAwards" with no parameters, used through a shared
 * static instance.
 */
package app.navigation;

public final class PerfectScoreCheckAwards extends NavigationAction {
    public static final PerfectScoreCheckAwards instance = new PerfectScoreCheckAwards("PerfectScore_checkAwards");

    public PerfectScoreCheckAwards(String name) {
        super(name);
    }

    /**
     * Equal to any other PerfectScoreCheckAwards regardless of name, which the constant hashCode
     * mirrors.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PerfectScoreCheckAwards)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1837951070;
    }

    /**
     * toString returns the class name, not the action name.
     */
    @Override
    public final String toString() {
        return "PerfectScoreCheckAwards";
    }
}
