/*
 * Defines a navigation action whose shared instance is named classesFilter_ClubItemClicked. Any
 * two instances are equal under one fixed hash code, and toString drops the prefix.
 */
package app.navigation;

public final class ClubItemClickedEvent extends NavigationAction {
    public static final ClubItemClickedEvent CLUB_ITEM_CLICKED = new ClubItemClickedEvent("classesFilter_ClubItemClicked");

    public ClubItemClickedEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ClubItemClickedEvent);
    }

    public int hashCode() {
        return 771273539;
    }

    public String toString() {
        return "ClubItemClicked";
    }
}
