/*
 * Navigation action named "home_ChoosePushNotificationHistory"; the one-argument base constructor
 * leaves its parameter map empty.
 */
package app.navigation;

public final class ChoosePushNotificationHistory extends NavigationAction {
    public static final ChoosePushNotificationHistory instance = new ChoosePushNotificationHistory("home_ChoosePushNotificationHistory");

    public ChoosePushNotificationHistory(String name) {
        super(name);
    }

    /**
     * Any ChoosePushNotificationHistory equals any other, so hashCode returns a single constant
     * rather than hashing the name.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChoosePushNotificationHistory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1575634147;
    }

    /**
     * toString gives the class name, not the action name.
     */
    @Override
    public final String toString() {
        return "ChoosePushNotificationHistory";
    }
}
