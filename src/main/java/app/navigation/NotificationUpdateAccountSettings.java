/*
 * Navigation action named "notificationsSettings_UpdateAccountSettingsEvent", shared as INSTANCE.
 * equals accepts any object of this class and hashCode is fixed, so the name never matters in
 * comparisons; toString returns the shorter class name.
 */
package app.navigation;

public final class NotificationUpdateAccountSettings extends NavigationAction {
    public static final NotificationUpdateAccountSettings INSTANCE = new NotificationUpdateAccountSettings("notificationsSettings_UpdateAccountSettingsEvent");
    public NotificationUpdateAccountSettings(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof NotificationUpdateAccountSettings;
    }

    @Override
    public int hashCode() {
        return 1596804673;
    }

    @Override
    public String toString() {
        return "NotificationUpdateAccountSettings";
    }
}
