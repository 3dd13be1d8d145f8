/*
 * Navigation action named "findMembership_openEmailApp" with no parameters, kept as a shared
 * static instance.
 */
package app.navigation;

public final class FindMembershipConfirmEmailOpenEmailApp extends NavigationAction {
    public static final FindMembershipConfirmEmailOpenEmailApp instance = new FindMembershipConfirmEmailOpenEmailApp("findMembership_openEmailApp");

    public FindMembershipConfirmEmailOpenEmailApp(String name) {
        super(name);
    }

    /**
     * Any FindMembershipConfirmEmailOpenEmailApp equals any other, because the check stops at the
     * type.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FindMembershipConfirmEmailOpenEmailApp)) {
            return false;
        }
        return true;
    }

    /**
     * Constant hash, as required when every instance is equal to every other.
     */
    @Override
    public final int hashCode() {
        return 241957845;
    }

    @Override
    public final String toString() {
        return "FindMembershipConfirmEmailOpenEmailApp";
    }
}
