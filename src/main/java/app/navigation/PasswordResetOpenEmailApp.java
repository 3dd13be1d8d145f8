/*
 * Navigation action named "login_PasswordResetOpenEmailApp" with no parameters, reached through
 * its shared static instance.
 */
package app.navigation;

public final class PasswordResetOpenEmailApp extends NavigationAction {
    public static final PasswordResetOpenEmailApp instance = new PasswordResetOpenEmailApp("login_PasswordResetOpenEmailApp");

    public PasswordResetOpenEmailApp(String name) {
        super(name);
    }

    /**
     * Any PasswordResetOpenEmailApp equals any other, as the check stops after the type test.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordResetOpenEmailApp)) {
            return false;
        }
        return true;
    }

    /**
     * A single constant keeps hashing consistent with that equality.
     */
    @Override
    public final int hashCode() {
        return 1282878696;
    }

    @Override
    public final String toString() {
        return "PasswordResetOpenEmailApp";
    }
}
