/*
 * Defines the navigation action named map_ChooseFilter as a shared instance. Any two instances
 * compare equal, with one fixed hash code. toString prints the bare label.
 */
package app.navigation;

public final class MapChooseFilterEvent extends NavigationAction {
    public static final MapChooseFilterEvent MAP_CHOOSE_FILTER = new MapChooseFilterEvent("map_ChooseFilter");

    public MapChooseFilterEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof MapChooseFilterEvent);
    }

    public int hashCode() {
        return -1494823888;
    }

    public String toString() {
        return "MapChooseFilter";
    }
}
