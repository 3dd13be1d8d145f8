/*
 * Defines a navigation action whose shared instance is named
 * classesFilter_ChangeFavouriteFilterSettings. Any two instances are equal, and the hash code is
 * constant to stay consistent with that. toString drops the screen prefix.
 */
package app.navigation;

public final class ChangeFavouriteFilterSettingsEvent extends NavigationAction {
    public static final ChangeFavouriteFilterSettingsEvent CHANGE_FAVOURITE_FILTER_SETTINGS = new ChangeFavouriteFilterSettingsEvent("classesFilter_ChangeFavouriteFilterSettings");

    public ChangeFavouriteFilterSettingsEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChangeFavouriteFilterSettingsEvent);
    }

    public int hashCode() {
        return -212680071;
    }

    public String toString() {
        return "ChangeFavouriteFilterSettings";
    }
}
