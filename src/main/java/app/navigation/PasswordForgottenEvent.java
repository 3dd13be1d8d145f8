/*
 * Defines the navigation action named login_PasswordForgotten as a shared instance. Equality is by
 * class alone, and the hash code is a fixed constant. toString omits the prefix.
 */
package app.navigation;

public final class PasswordForgottenEvent extends NavigationAction {
    public static final PasswordForgottenEvent PASSWORD_FORGOTTEN = new PasswordForgottenEvent("login_PasswordForgotten");

    public PasswordForgottenEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PasswordForgottenEvent);
    }

    public int hashCode() {
        return -877721404;
    }

    public String toString() {
        return "PasswordForgotten";
    }
}
