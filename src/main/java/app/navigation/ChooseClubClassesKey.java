/*
 * Navigation action keyed by the name "clubDetailsUi_ChooseClubClasses" and shared through
 * INSTANCE; toString gives a shorter label than that name.
 */
package app.navigation;

public final class ChooseClubClassesKey extends NavigationAction {
    public static final ChooseClubClassesKey INSTANCE = new ChooseClubClassesKey("clubDetailsUi_ChooseClubClasses");

    /**
     * Equal to any instance of this type, whatever name it was built with.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ChooseClubClassesKey;

    }


    public final int hashCode() {
        return 2014830334;
    }

    public final String toString() {
        return "ChooseClubClasses";
    }

    public ChooseClubClassesKey(String name) {
        super(name);
    }
}
