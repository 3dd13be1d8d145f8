/*
 * Defines the navigation action named home_ChoosePerfectScore as a shared instance. Every instance
 * equals every other, and the hash code is a fixed constant. toString omits the prefix.
 */
package app.navigation;

public final class ChoosePerfectScoreEvent extends NavigationAction {
    public static final ChoosePerfectScoreEvent CHOOSE_PERFECT_SCORE = new ChoosePerfectScoreEvent("home_ChoosePerfectScore");

    public ChoosePerfectScoreEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChoosePerfectScoreEvent);
    }

    public int hashCode() {
        return 1599066071;
    }

    public String toString() {
        return "ChoosePerfectScore";
    }
}
