/*
 * Navigation action named "map_SelectClub" that carries no parameters, unlike the club-specific
 * CheckInAction.
 */
package app.navigation;

public final class MapSelectClub extends NavigationAction {
    public static final MapSelectClub instance = new MapSelectClub("map_SelectClub");

    public MapSelectClub(String name) {
        super(name);
    }

    /**
     * Type alone decides equality, so every instance equals every other and shares the fixed
     * hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapSelectClub)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 305346515;
    }

    @Override
    public final String toString() {
        return "MapSelectClub";
    }
}
