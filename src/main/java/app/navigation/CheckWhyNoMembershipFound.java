/*
 * Navigation action named "membership_CheckWhyNoMembership" with no parameters, reached through
 * the shared static instance.
 */
package app.navigation;

public final class CheckWhyNoMembershipFound extends NavigationAction {
    public static final CheckWhyNoMembershipFound instance = new CheckWhyNoMembershipFound("membership_CheckWhyNoMembership");

    public CheckWhyNoMembershipFound(String name) {
        super(name);
    }

    /**
     * Equality depends on class alone, so instances with different names still compare equal; the
     * constant hashCode keeps hash-based collections consistent with that.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckWhyNoMembershipFound)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1847775632;
    }

    @Override
    public final String toString() {
        return "CheckWhyNoMembershipFound";
    }
}
