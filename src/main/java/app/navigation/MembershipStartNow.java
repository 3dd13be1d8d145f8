/*
 * A navigation action kept as one INSTANCE named "membership_StartNow"; equality and hashing
 * ignore the name.
 */
package app.navigation;

public final class MembershipStartNow extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        // A different reference still gives true when it is a MembershipStartNow; only null or
        // another type gives false.
        if (this != other) {
            if (!(other instanceof MembershipStartNow)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -1592323419;
    }


    @Override
    public java.lang.String toString() {
        return "MembershipStartNow";
    }

    public static final MembershipStartNow INSTANCE;

    public MembershipStartNow(String name) {
        super(name);
    }

    static {
        MembershipStartNow instance = new MembershipStartNow("membership_StartNow");
        INSTANCE = instance;
    }
}
