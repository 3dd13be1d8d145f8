/*
 * Holds one shared NavigationAction, INSTANCE, created once in the static block with the event
 * string "login_JoinOnline".
 */
package app.navigation;

public final class LoginJoinOnlineEvent extends NavigationAction {
    public static final LoginJoinOnlineEvent INSTANCE;

    public String toString() {
        return "LoginJoinOnline";
    }

    /**
     * Compares by class only, so every LoginJoinOnlineEvent counts as the same action; the fixed
     * hashCode keeps hashing consistent.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LoginJoinOnlineEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1956434091;
    }

    public LoginJoinOnlineEvent(String event) {
        super(event);
    }

    static {
        LoginJoinOnlineEvent loginJoinOnlineEvent = new LoginJoinOnlineEvent("login_JoinOnline");
        INSTANCE = loginJoinOnlineEvent;
    }
}
