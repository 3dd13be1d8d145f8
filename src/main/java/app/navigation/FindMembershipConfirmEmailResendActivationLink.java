/*
 * Navigation action named "findMembership_ResendConfirmationLink" with no parameters, provided as
 * a shared static instance.
 */
package app.navigation;

public final class FindMembershipConfirmEmailResendActivationLink extends NavigationAction {
    public static final FindMembershipConfirmEmailResendActivationLink instance = new FindMembershipConfirmEmailResendActivationLink("findMembership_ResendConfirmationLink");

    public FindMembershipConfirmEmailResendActivationLink(String name) {
        super(name);
    }

    /**
     * Equality ignores name and parameters and looks only at the type, so all instances are
     * interchangeable as map keys.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FindMembershipConfirmEmailResendActivationLink)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -340610095;
    }

    /**
     * toString gives the class name, not the action name.
     */
    @Override
    public final String toString() {
        return "FindMembershipConfirmEmailResendActivationLink";
    }
}
