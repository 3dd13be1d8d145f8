/*
 * Defines a navigation action whose shared instance is named login_PasswordProvided. Every
 * instance equals every other under one constant hash code, and toString gives the bare label.
 */
package app.navigation;

public final class PasswordProvidedEvent extends NavigationAction {
    public static final PasswordProvidedEvent PASSWORD_PROVIDED = new PasswordProvidedEvent("login_PasswordProvided");

    public PasswordProvidedEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PasswordProvidedEvent);
    }

    public int hashCode() {
        return 1978918393;
    }

    public String toString() {
        return "PasswordProvided";
    }
}
