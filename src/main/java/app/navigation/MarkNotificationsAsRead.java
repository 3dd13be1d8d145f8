/*
 * Navigation action named "notifications_MarkAllAsRead" with no parameters, available through a
 * shared static instance.
 */
package app.navigation;

public final class MarkNotificationsAsRead extends NavigationAction {
    public static final MarkNotificationsAsRead instance = new MarkNotificationsAsRead("notifications_MarkAllAsRead");

    public MarkNotificationsAsRead(String name) {
        super(name);
    }

    /**
     * Equal to any other MarkNotificationsAsRead whatever its name; the constant hashCode below
     * follows from that.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MarkNotificationsAsRead)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 543307560;
    }

    /**
     * toString reports the class name, not "notifications_MarkAllAsRead".
     */
    @Override
    public final String toString() {
        return "MarkNotificationsAsRead";
    }
}
