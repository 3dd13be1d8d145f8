/*
 * Defines a navigation action whose shared instance is named trainerDetails_SetFavourite. All
 * instances compare equal under a fixed hash code. toString returns a label that differs from that
 * name.
 */
package app.navigation;

public final class SetTrainerFavoriteEvent extends NavigationAction {
    public static final SetTrainerFavoriteEvent SET_TRAINER_FAVORITE = new SetTrainerFavoriteEvent("trainerDetails_SetFavourite");

    public SetTrainerFavoriteEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SetTrainerFavoriteEvent);
    }

    public int hashCode() {
        return -1761373622;
    }

    public String toString() {
        return "SetTrainerFavorite";
    }
}
