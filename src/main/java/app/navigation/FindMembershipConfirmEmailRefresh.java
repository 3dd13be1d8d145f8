/*
 * Navigation action named "findMembership_ConfirmEmailRefresh", whose one-argument base
 * constructor gives it an empty parameter map; code reuses the shared static instance.
 */
package app.navigation;

public final class FindMembershipConfirmEmailRefresh extends NavigationAction {
    public static final FindMembershipConfirmEmailRefresh instance = new FindMembershipConfirmEmailRefresh("findMembership_ConfirmEmailRefresh");

    public FindMembershipConfirmEmailRefresh(String name) {
        super(name);
    }

    /**
     * Equality compares type only, so two differently named instances are still equal and share
     * the fixed hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FindMembershipConfirmEmailRefresh)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1965818731;
    }

    @Override
    public final String toString() {
        return "FindMembershipConfirmEmailRefresh";
    }
}
