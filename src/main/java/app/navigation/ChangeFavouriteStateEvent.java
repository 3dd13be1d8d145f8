/*
 * Defines the navigation action named clubDetails_ChangeFavouriteState as a shared instance. All
 * instances compare equal under one fixed hash code, and toString omits the screen prefix.
 */
package app.navigation;

public final class ChangeFavouriteStateEvent extends NavigationAction {
    public static final ChangeFavouriteStateEvent CHANGE_FAVOURITE_STATE = new ChangeFavouriteStateEvent("clubDetails_ChangeFavouriteState");

    public ChangeFavouriteStateEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChangeFavouriteStateEvent);
    }

    public int hashCode() {
        return 1186318355;
    }

    public String toString() {
        return "ChangeFavouriteState";
    }
}
