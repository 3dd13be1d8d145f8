/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "goalWizard_SelectTrackingService".
 */
package app.navigation;

public final class SelectTrackingServiceEvent extends NavigationAction {
    public static final SelectTrackingServiceEvent INSTANCE;

    public String toString() {
        return "SelectTrackingService";
    }

    /**
     * Class-only equality: any SelectTrackingServiceEvent equals INSTANCE whatever string it
     * carries, and the fixed hashCode keeps hashing consistent.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SelectTrackingServiceEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 524350439;
    }

    public SelectTrackingServiceEvent(String event) {
        super(event);
    }

    static {
        SelectTrackingServiceEvent selectTrackingServiceEvent = new SelectTrackingServiceEvent("goalWizard_SelectTrackingService");
        INSTANCE = selectTrackingServiceEvent;
    }
}
