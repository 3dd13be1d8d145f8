/*
 * Navigation action named "clubs_RefreshClubs" with no parameters, reached through its shared
 * static instance.
 */
package app.navigation;

public final class RefreshClubs extends NavigationAction {
    public static final RefreshClubs instance = new RefreshClubs("clubs_RefreshClubs");

    public RefreshClubs(String name) {
        super(name);
    }

    /**
     * Any RefreshClubs equals any other whatever its name; hashCode is a constant to agree with
     * this.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefreshClubs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -19271107;
    }

    @Override
    public final String toString() {
        return "RefreshClubs";
    }
}
