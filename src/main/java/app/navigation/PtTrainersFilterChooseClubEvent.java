/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "ptTrainersFilter_ChooseClub".
 */
package app.navigation;

public final class PtTrainersFilterChooseClubEvent extends NavigationAction {
    public static final PtTrainersFilterChooseClubEvent INSTANCE;

    public String toString() {
        return "PtTrainersFilterChooseClub";
    }

    /**
     * Class-only equality: every PtTrainersFilterChooseClubEvent equals INSTANCE regardless of the
     * string it was built with, and the fixed hashCode matches.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PtTrainersFilterChooseClubEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -83125182;
    }

    public PtTrainersFilterChooseClubEvent(String event) {
        super(event);
    }

    static {
        PtTrainersFilterChooseClubEvent ptTrainersFilterChooseClubEvent = new PtTrainersFilterChooseClubEvent("ptTrainersFilter_ChooseClub");
        INSTANCE = ptTrainersFilterChooseClubEvent;
    }
}
