/*
 * Defines a navigation action whose shared instance is named
 * classesDetailsScreen_ChooseParticipants. Equality is by class only, with a matching constant
 * hash code. toString gives the label without the prefix.
 */
package app.navigation;

public final class ChooseParticipantsEvent extends NavigationAction {
    public static final ChooseParticipantsEvent CHOOSE_PARTICIPANTS = new ChooseParticipantsEvent("classesDetailsScreen_ChooseParticipants");

    public ChooseParticipantsEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChooseParticipantsEvent);
    }

    public int hashCode() {
        return -1244514062;
    }

    public String toString() {
        return "ChooseParticipants";
    }
}
