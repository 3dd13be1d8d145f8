/*
 * A navigation action with one INSTANCE named "membership_SelectMembership"; the name takes no
 * part in equality.
 */
package app.navigation;

public final class MembershipSelectMembership extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MembershipSelectMembership)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 880018563;
    }


    @Override
    public java.lang.String toString() {
        return "MembershipSelectMembership";
    }

    public static final MembershipSelectMembership INSTANCE;

    /**
     * The public constructor allows more objects, but each still equals INSTANCE, because equals
     * tests only the class.
     */
    public MembershipSelectMembership(String name) {
        super(name);
    }

    static {
        MembershipSelectMembership instance = new MembershipSelectMembership("membership_SelectMembership");
        INSTANCE = instance;
    }
}
