/*
 * Navigation action named "notificationsSettings_ChangeSettingEvent", used through the shared
 * INSTANCE.
 */
package app.navigation;

public final class NotificationChangeSettingsKey extends NavigationAction {
    public static final NotificationChangeSettingsKey INSTANCE = new NotificationChangeSettingsKey("notificationsSettings_ChangeSettingEvent");

    /**
     * Equal to any other instance of this class; hashCode returns a constant to stay consistent
     * with that.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NotificationChangeSettingsKey;

    }


    public final int hashCode() {
        return 1719564377;
    }

    /**
     * Shorter than the navigation name.
     */
    public final String toString() {
        return "NotificationChangeSettings";
    }

    public NotificationChangeSettingsKey(String name) {
        super(name);
    }
}
