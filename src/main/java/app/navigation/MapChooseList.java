/*
 * Navigation action named "map_ChooseList" with an empty parameter map, exposed as one shared
 * static instance.
 */
package app.navigation;

public final class MapChooseList extends NavigationAction {
    public static final MapChooseList instance = new MapChooseList("map_ChooseList");

    public MapChooseList(String name) {
        super(name);
    }

    /**
     * All instances are equal by type, whatever name they hold, matching the constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapChooseList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -309756074;
    }

    @Override
    public final String toString() {
        return "MapChooseList";
    }
}
