/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "ptTrainers_ChooseClub".
 */
package app.navigation;

public final class PtTrainersChooseClubEvent extends NavigationAction {
    public static final PtTrainersChooseClubEvent INSTANCE;

    public String toString() {
        return "PtTrainersChooseClub";
    }

    /**
     * Class-only equality: any PtTrainersChooseClubEvent equals INSTANCE regardless of its event
     * string, and the fixed hashCode agrees.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PtTrainersChooseClubEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1262115946;
    }

    public PtTrainersChooseClubEvent(String event) {
        super(event);
    }

    static {
        PtTrainersChooseClubEvent ptTrainersChooseClubEvent = new PtTrainersChooseClubEvent("ptTrainers_ChooseClub");
        INSTANCE = ptTrainersChooseClubEvent;
    }
}
