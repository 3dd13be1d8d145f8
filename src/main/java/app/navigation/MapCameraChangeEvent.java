/*
 * Defines the navigation action named map_CameraChange as a shared instance. Every instance equals
 * every other, and the hash code is fixed. toString drops the prefix.
 */
package app.navigation;

public final class MapCameraChangeEvent extends NavigationAction {
    public static final MapCameraChangeEvent MAP_CAMERA_CHANGE = new MapCameraChangeEvent("map_CameraChange");

    public MapCameraChangeEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof MapCameraChangeEvent);
    }

    public int hashCode() {
        return -1598365962;
    }

    public String toString() {
        return "MapCameraChange";
    }
}
