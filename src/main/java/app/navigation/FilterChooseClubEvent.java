/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "filterClub_ChooseClub".
 */
package app.navigation;

public final class FilterChooseClubEvent extends NavigationAction {
    public static final FilterChooseClubEvent INSTANCE;

    public String toString() {
        return "FilterChooseClub";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FilterChooseClubEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -575018656;
    }

    /**
     * Public, so instances with other strings can be made, yet equals and hashCode still treat
     * each one as this same action.
     */
    public FilterChooseClubEvent(String event) {
        super(event);
    }

    static {
        FilterChooseClubEvent filterChooseClubEvent = new FilterChooseClubEvent("filterClub_ChooseClub");
        INSTANCE = filterChooseClubEvent;
    }
}
