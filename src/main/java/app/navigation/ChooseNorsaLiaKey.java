/*
 * Navigation action named "norsaLia_ChooseClubs", exposed as INSTANCE.
 */
package app.navigation;

public final class ChooseNorsaLiaKey extends NavigationAction {
    public static final ChooseNorsaLiaKey INSTANCE = new ChooseNorsaLiaKey("norsaLia_ChooseClubs");

    /**
     * Matches any object of this class, so a map or set keyed by it holds at most one entry for
     * the type.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ChooseNorsaLiaKey;

    }


    public final int hashCode() {
        return -2121094805;
    }

    /**
     * Differs from the navigation name "norsaLia_ChooseClubs".
     */
    public final String toString() {
        return "ChooseClubs";
    }

    public ChooseNorsaLiaKey(String name) {
        super(name);
    }
}
