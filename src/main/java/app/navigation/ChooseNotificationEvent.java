/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "notifications_ChooseNotification".
 */
package app.navigation;

public final class ChooseNotificationEvent extends NavigationAction {
    public static final ChooseNotificationEvent INSTANCE;

    public String toString() {
        return "ChooseNotification";
    }

    /**
     * Compares by class only, so every instance of this class counts as the same action; the fixed
     * hashCode keeps hashing consistent with that.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ChooseNotificationEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1330432573;
    }

    public ChooseNotificationEvent(String event) {
        super(event);
    }

    static {
        ChooseNotificationEvent chooseNotificationEvent = new ChooseNotificationEvent("notifications_ChooseNotification");
        INSTANCE = chooseNotificationEvent;
    }
}
