/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "profile_Logout".
 */
package app.navigation;

public final class LogoutEvent extends NavigationAction {
    public static final LogoutEvent INSTANCE;

    public String toString() {
        return "Logout";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LogoutEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fixed value for every instance, matching equals, which compares only the class and
        // ignores the event string.
        return 1214662565;
    }

    public LogoutEvent(String event) {
        super(event);
    }

    static {
        LogoutEvent logoutEvent = new LogoutEvent("profile_Logout");
        INSTANCE = logoutEvent;
    }
}
