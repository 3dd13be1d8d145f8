/*
 * Defines a navigation action whose shared instance is named password_Back. All instances are
 * equal under a constant hash code, and toString drops the prefix.
 */
package app.navigation;

public final class PasswordBackEvent extends NavigationAction {
    public static final PasswordBackEvent PASSWORD_BACK = new PasswordBackEvent("password_Back");

    public PasswordBackEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PasswordBackEvent);
    }

    public int hashCode() {
        return 619536381;
    }

    public String toString() {
        return "PasswordBack";
    }
}
