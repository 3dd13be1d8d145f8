/*
 * Defines a navigation action whose shared instance is named map_ChooseClubDetails. Equality is by
 * class alone, under a matching constant hash code, and toString omits the prefix.
 */
package app.navigation;

public final class MapChooseClubDetailsEvent extends NavigationAction {
    public static final MapChooseClubDetailsEvent MAP_CHOOSE_CLUB_DETAILS = new MapChooseClubDetailsEvent("map_ChooseClubDetails");

    public MapChooseClubDetailsEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof MapChooseClubDetailsEvent);
    }

    public int hashCode() {
        return 1289092852;
    }

    public String toString() {
        return "MapChooseClubDetails";
    }
}
