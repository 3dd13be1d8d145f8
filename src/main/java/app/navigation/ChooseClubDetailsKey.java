/*
 * Navigation action named "clubs_ChooseClubDetails", used through the shared INSTANCE.
 */
package app.navigation;

public final class ChooseClubDetailsKey extends NavigationAction {
    public static final ChooseClubDetailsKey INSTANCE = new ChooseClubDetailsKey("clubs_ChooseClubDetails");

    /**
     * Equality ignores the constructor's name argument: two instances built with different names
     * still compare equal and share one hash.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ChooseClubDetailsKey;

    }


    public final int hashCode() {
        return -1576036070;
    }

    public final String toString() {
        return "ChooseClubDetails";
    }

    public ChooseClubDetailsKey(String name) {
        super(name);
    }
}
