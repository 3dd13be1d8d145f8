/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "ptTrainers_ChooseTrainer".
 */
package app.navigation;

public final class PtTrainersChooseTrainerEvent extends NavigationAction {
    public static final PtTrainersChooseTrainerEvent INSTANCE;

    public String toString() {
        return "PtTrainersChooseTrainer";
    }

    /**
     * Compares by class only, so every PtTrainersChooseTrainerEvent equals INSTANCE whatever
     * string it carries; the constant hashCode keeps this consistent.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PtTrainersChooseTrainerEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -386246527;
    }

    public PtTrainersChooseTrainerEvent(String event) {
        super(event);
    }

    static {
        PtTrainersChooseTrainerEvent ptTrainersChooseTrainerEvent = new PtTrainersChooseTrainerEvent("ptTrainers_ChooseTrainer");
        INSTANCE = ptTrainersChooseTrainerEvent;
    }
}
