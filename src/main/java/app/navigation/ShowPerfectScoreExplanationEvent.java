/*
 * Defines the navigation action named perfectScore_ShowExplanation as a shared instance. Equality
 * is by class alone, with a constant hash code. toString gives a label that reorders the words of
 * that name.
 */
package app.navigation;

public final class ShowPerfectScoreExplanationEvent extends NavigationAction {
    public static final ShowPerfectScoreExplanationEvent SHOW_PERFECT_SCORE_EXPLANATION = new ShowPerfectScoreExplanationEvent("perfectScore_ShowExplanation");

    public ShowPerfectScoreExplanationEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ShowPerfectScoreExplanationEvent);
    }

    public int hashCode() {
        return -1751924900;
    }

    public String toString() {
        return "ShowPerfectScoreExplanation";
    }
}
