/*
 * Navigation action built from a single name with no parameters; INSTANCE is the value to use.
 */
package app.navigation;

/**
 * Type-only equality: any instance equals INSTANCE, whose navigation name is
 * "torraVioSettings_selectedPeriod".
 */
public final class ReminderSettingsPeriodSelectedKey extends NavigationAction {
    public static final ReminderSettingsPeriodSelectedKey INSTANCE = new ReminderSettingsPeriodSelectedKey("torraVioSettings_selectedPeriod");

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ReminderSettingsPeriodSelectedKey;

    }


    /**
     * A constant, consistent with equality that depends only on the type.
     */
    public final int hashCode() {
        return -583235924;
    }

    /**
     * This label differs from the navigation name passed to NavigationAction.
     */
    public final String toString() {
        return "ReminderSettingsPeriodSelected";
    }

    public ReminderSettingsPeriodSelectedKey(String name) {
        super(name);
    }
}
