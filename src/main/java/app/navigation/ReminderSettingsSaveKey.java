/*
 * Navigation action named "torraVioSettings_saveSettings", held in INSTANCE.
 */
package app.navigation;

public final class ReminderSettingsSaveKey extends NavigationAction {
    public static final ReminderSettingsSaveKey INSTANCE = new ReminderSettingsSaveKey("torraVioSettings_saveSettings");

    /**
     * Every instance of this type equals every other, whatever name it carries, and hashCode
     * returns a constant to match.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ReminderSettingsSaveKey;

    }


    public final int hashCode() {
        return 858196141;
    }

    /**
     * Not the navigation name, which is "torraVioSettings_saveSettings".
     */
    public final String toString() {
        return "ReminderSettingsSave";
    }

    public ReminderSettingsSaveKey(String name) {
        super(name);
    }
}
