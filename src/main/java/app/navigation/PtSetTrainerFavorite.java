/*
 * Navigation action named "ptTrainerDetails_SetFavourite", shared as INSTANCE. equals checks the
 * class alone and hashCode is fixed; toString returns the class name, not the name string.
 */
package app.navigation;

public final class PtSetTrainerFavorite extends NavigationAction {
    public static final PtSetTrainerFavorite INSTANCE = new PtSetTrainerFavorite("ptTrainerDetails_SetFavourite");
    public PtSetTrainerFavorite(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof PtSetTrainerFavorite;
    }

    @Override
    public int hashCode() {
        return 655845550;
    }

    @Override
    public String toString() {
        return "PtSetTrainerFavorite";
    }
}
