/*
 * Navigation action named "findMembership_ConfirmEmailContinue" with no parameters, used through
 * its shared static instance.
 */
package app.navigation;

public final class FindMembershipConfirmEmailContinue extends NavigationAction {
    public static final FindMembershipConfirmEmailContinue instance = new FindMembershipConfirmEmailContinue("findMembership_ConfirmEmailContinue");

    public FindMembershipConfirmEmailContinue(String name) {
        super(name);
    }

    /**
     * Instances are equal by type alone, regardless of name or parameters.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FindMembershipConfirmEmailContinue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -667092435;
    }

    /**
     * toString yields the class name rather than the action name stored in the base class.
     */
    @Override
    public final String toString() {
        return "FindMembershipConfirmEmailContinue";
    }
}
