/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "clubDetailsUi_ChooseOpenHours".
 */
package app.navigation;

public final class ChooseOpenHoursEvent extends NavigationAction {
    public static final ChooseOpenHoursEvent INSTANCE;

    public String toString() {
        return "ChooseOpenHours";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ChooseOpenHoursEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 312516307;
    }

    /**
     * Public, so other instances with different strings are possible, but equals and hashCode
     * still treat them all as one action.
     */
    public ChooseOpenHoursEvent(String event) {
        super(event);
    }

    static {
        ChooseOpenHoursEvent chooseOpenHoursEvent = new ChooseOpenHoursEvent("clubDetailsUi_ChooseOpenHours");
        INSTANCE = chooseOpenHoursEvent;
    }
}
