/*
 * Navigation action named "login_PasswordResetBackToLogin" whose parameter map is empty, exposed
 * as a shared static instance.
 */
package app.navigation;

public final class PasswordResetBackToLogin extends NavigationAction {
    public static final PasswordResetBackToLogin instance = new PasswordResetBackToLogin("login_PasswordResetBackToLogin");

    public PasswordResetBackToLogin(String name) {
        super(name);
    }

    /**
     * Only the type is compared, so instances built with other names still count as equal,
     * consistent with the constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordResetBackToLogin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -706726898;
    }

    @Override
    public final String toString() {
        return "PasswordResetBackToLogin";
    }
}
