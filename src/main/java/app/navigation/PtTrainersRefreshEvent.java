/*
 * Defines the navigation action named ptTrainers_Refresh as a shared instance. All instances
 * compare equal, and the hash code is constant. toString gives a capitalised label without the
 * prefix.
 */
package app.navigation;

public final class PtTrainersRefreshEvent extends NavigationAction {
    public static final PtTrainersRefreshEvent PT_TRAINERS_REFRESH = new PtTrainersRefreshEvent("ptTrainers_Refresh");

    public PtTrainersRefreshEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PtTrainersRefreshEvent);
    }

    public int hashCode() {
        return 871615230;
    }

    public String toString() {
        return "PtTrainersRefresh";
    }
}
