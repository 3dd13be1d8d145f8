/*
 * Holds one shared NavigationAction, INSTANCE, built once statically with the event string
 * "welcome_ChooseLogin".
 */
package app.navigation;

public final class LoginEvent extends NavigationAction {
    public static final LoginEvent INSTANCE;

    /**
     * Returns "Login", which differs from the event string passed to the superclass.
     */
    public String toString() {
        return "Login";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LoginEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -653554194;
    }

    public LoginEvent(String event) {
        super(event);
    }

    static {
        LoginEvent loginEvent = new LoginEvent("welcome_ChooseLogin");
        INSTANCE = loginEvent;
    }
}
