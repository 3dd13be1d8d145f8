/*
 * Navigation action named "findMembership_skipEmailConfirmation" with no parameters, reused via
 * its shared static instance.
 */
package app.navigation;

public final class FindMembershipConfirmEmailSkip extends NavigationAction {
    public static final FindMembershipConfirmEmailSkip instance = new FindMembershipConfirmEmailSkip("findMembership_skipEmailConfirmation");

    public FindMembershipConfirmEmailSkip(String name) {
        super(name);
    }

    /**
     * Any two FindMembershipConfirmEmailSkip objects are equal whatever their names; hashCode
     * returns one constant so hashing agrees with this.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FindMembershipConfirmEmailSkip)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 346121733;
    }

    @Override
    public final String toString() {
        return "FindMembershipConfirmEmailSkip";
    }
}
