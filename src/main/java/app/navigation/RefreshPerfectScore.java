/*
 * A navigation action with one INSTANCE named "perfectScore_RefreshPerfectScore"; the name takes
 * no part in equality.
 */
package app.navigation;

public final class RefreshPerfectScore extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RefreshPerfectScore)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1065244357;
    }


    @Override
    public java.lang.String toString() {
        return "RefreshPerfectScore";
    }

    public static final RefreshPerfectScore INSTANCE;

    /**
     * Any name passed here still yields an object equal to INSTANCE, because equals compares only
     * the class.
     */
    public RefreshPerfectScore(String name) {
        super(name);
    }

    static {
        RefreshPerfectScore instance = new RefreshPerfectScore("perfectScore_RefreshPerfectScore");
        INSTANCE = instance;
    }
}
