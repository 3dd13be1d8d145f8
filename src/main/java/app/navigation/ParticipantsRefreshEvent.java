/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "classesParticipants_Refresh".
 */
package app.navigation;

public final class ParticipantsRefreshEvent extends NavigationAction {
    public static final ParticipantsRefreshEvent INSTANCE;

    public String toString() {
        return "ParticipantsRefresh";
    }

    /**
     * Compares by class only, so any ParticipantsRefreshEvent equals INSTANCE whatever string it
     * carries; the constant hashCode keeps hashing consistent.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ParticipantsRefreshEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1422569696;
    }

    public ParticipantsRefreshEvent(String event) {
        super(event);
    }

    static {
        ParticipantsRefreshEvent participantsRefreshEvent = new ParticipantsRefreshEvent("classesParticipants_Refresh");
        INSTANCE = participantsRefreshEvent;
    }
}
