/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "openingHours", which has no screen prefix.
 */
package app.navigation;

public final class OpeningHoursEvent extends NavigationAction {
    public static final OpeningHoursEvent INSTANCE;

    public String toString() {
        return "OpeningHours";
    }

    /**
     * Compares by class only, so every OpeningHoursEvent counts as the same action; the fixed
     * hashCode agrees.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OpeningHoursEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1646917006;
    }

    public OpeningHoursEvent(String event) {
        super(event);
    }

    static {
        OpeningHoursEvent openingHoursEvent = new OpeningHoursEvent("openingHours");
        INSTANCE = openingHoursEvent;
    }
}
