/*
 * Navigation action named "login_PasswordResetRequest" with no parameters, provided as one shared
 * static instance.
 */
package app.navigation;

public final class PasswordResetRequest extends NavigationAction {
    public static final PasswordResetRequest instance = new PasswordResetRequest("login_PasswordResetRequest");

    public PasswordResetRequest(String name) {
        super(name);
    }

    /**
     * Equality depends on type alone, ignoring the stored name and parameter map, and the fixed
     * hashCode matches it.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordResetRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 620333910;
    }

    @Override
    public final String toString() {
        return "PasswordResetRequest";
    }
}
