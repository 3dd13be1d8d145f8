/*
 * Navigation action named "membership_Back" with no parameters, kept as one shared static
 * instance.
 */
package app.navigation;

public final class MembershipBack extends NavigationAction {
    public static final MembershipBack instance = new MembershipBack("membership_Back");

    public MembershipBack(String name) {
        super(name);
    }

    /**
     * Every MembershipBack is equal to every other, whatever its name; that is why hashCode can be
     * fixed.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MembershipBack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1331884808;
    }

    @Override
    public final String toString() {
        return "MembershipBack";
    }
}
