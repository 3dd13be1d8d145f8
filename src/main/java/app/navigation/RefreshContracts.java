/*
 * Navigation action named "refreshContracts" whose parameter map is empty, available as a shared
 * static instance.
 */
package app.navigation;

public final class RefreshContracts extends NavigationAction {
    public static final RefreshContracts instance = new RefreshContracts("refreshContracts");

    public RefreshContracts(String name) {
        super(name);
    }

    /**
     * Only the type is compared, so the name never changes equality, and the hashCode is fixed
     * accordingly.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefreshContracts)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 605761889;
    }

    @Override
    public final String toString() {
        return "RefreshContracts";
    }
}
