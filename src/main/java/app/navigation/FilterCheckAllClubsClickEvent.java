/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "classesFilter_CheckAllClubsClick".
 */
package app.navigation;

public final class FilterCheckAllClubsClickEvent extends NavigationAction {
    public static final FilterCheckAllClubsClickEvent INSTANCE;

    public String toString() {
        return "FilterCheckAllClubsClick";
    }

    /**
     * Compares by class only, so any FilterCheckAllClubsClickEvent equals INSTANCE whatever string
     * it carries; the fixed hashCode keeps this consistent.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FilterCheckAllClubsClickEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 705150039;
    }

    public FilterCheckAllClubsClickEvent(String event) {
        super(event);
    }

    static {
        FilterCheckAllClubsClickEvent filterCheckAllClubsClickEvent = new FilterCheckAllClubsClickEvent("classesFilter_CheckAllClubsClick");
        INSTANCE = filterCheckAllClubsClickEvent;
    }
}
