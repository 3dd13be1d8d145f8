/*
 * Holds one shared NavigationAction, INSTANCE, created once in the static block with the event
 * string "classesParticipants_ShowInstagramProfile".
 */
package app.navigation;

public final class ParticipantsShowInstagramProfileEvent extends NavigationAction {
    public static final ParticipantsShowInstagramProfileEvent INSTANCE;

    public String toString() {
        return "ParticipantsShowInstagramProfile";
    }

    /**
     * Class-only equality: every ParticipantsShowInstagramProfileEvent equals INSTANCE regardless
     * of the string it was built with, and the fixed hashCode matches this rule.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ParticipantsShowInstagramProfileEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -595753777;
    }

    public ParticipantsShowInstagramProfileEvent(String event) {
        super(event);
    }

    static {
        ParticipantsShowInstagramProfileEvent participantsShowInstagramProfileEvent = new ParticipantsShowInstagramProfileEvent("classesParticipants_ShowInstagramProfile");
        INSTANCE = participantsShowInstagramProfileEvent;
    }
}
