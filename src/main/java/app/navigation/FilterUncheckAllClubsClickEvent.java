/*
 * Defines a navigation action whose shared instance is named classesFilter_UncheckAllClubsClick.
 * Equality is by class alone, so every instance matches every other under a fixed hash code.
 * toString drops the prefix.
 */
package app.navigation;

public final class FilterUncheckAllClubsClickEvent extends NavigationAction {
    public static final FilterUncheckAllClubsClickEvent FILTER_UNCHECK_ALL_CLUBS_CLICK = new FilterUncheckAllClubsClickEvent("classesFilter_UncheckAllClubsClick");

    public FilterUncheckAllClubsClickEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FilterUncheckAllClubsClickEvent);
    }

    public int hashCode() {
        return 834258416;
    }

    public String toString() {
        return "FilterUncheckAllClubsClick";
    }
}
