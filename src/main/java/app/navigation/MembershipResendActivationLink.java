/*
 * A navigation action kept as one INSTANCE named "membership_ResendActivationLink"; every instance
 * compares equal.
 */
package app.navigation;

public final class MembershipResendActivationLink extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MembershipResendActivationLink)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -2113682084;
    }


    @Override
    public java.lang.String toString() {
        return "MembershipResendActivationLink";
    }

    public static final MembershipResendActivationLink INSTANCE;

    public MembershipResendActivationLink(String name) {
        super(name);
    }

    static {
        // Runs once during class initialization, assigning the final INSTANCE that callers share.
        MembershipResendActivationLink instance = new MembershipResendActivationLink("membership_ResendActivationLink");
        INSTANCE = instance;
    }
}
