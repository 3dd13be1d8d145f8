/*
 * A navigation action with one INSTANCE named "membership_TryNewEmail"; any two instances are
 * equal.
 */
package app.navigation;

public final class MembershipTryNewEmail extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MembershipTryNewEmail)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1564140422;
    }


    @Override
    public java.lang.String toString() {
        // Returns the class name, not the "membership_TryNewEmail" string that the static block
        // passes to the superclass.
        return "MembershipTryNewEmail";
    }

    public static final MembershipTryNewEmail INSTANCE;

    public MembershipTryNewEmail(String name) {
        super(name);
    }

    static {
        MembershipTryNewEmail instance = new MembershipTryNewEmail("membership_TryNewEmail");
        INSTANCE = instance;
    }
}
