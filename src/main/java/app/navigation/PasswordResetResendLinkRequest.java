/*
 * Navigation action named "login_PasswordResetResendLinkRequest" with an empty parameter map,
 * available as a shared static instance.
 */
package app.navigation;

public final class PasswordResetResendLinkRequest extends NavigationAction {
    public static final PasswordResetResendLinkRequest instance = new PasswordResetResendLinkRequest("login_PasswordResetResendLinkRequest");

    public PasswordResetResendLinkRequest(String name) {
        super(name);
    }

    /**
     * All instances compare equal since only the type is tested; hashCode therefore returns one
     * constant for every object.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordResetResendLinkRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1813582337;
    }

    @Override
    public final String toString() {
        return "PasswordResetResendLinkRequest";
    }
}
