/*
 * Navigation action named "home_ChooseAlarmSettings", shared as INSTANCE. Equality is by type only
 * and the hash is fixed, so the name given to the constructor never enters comparison.
 */
package app.navigation;

public final class HomeChooseAlarmSettings extends NavigationAction {
    public static final HomeChooseAlarmSettings INSTANCE = new HomeChooseAlarmSettings("home_ChooseAlarmSettings");
    public HomeChooseAlarmSettings(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof HomeChooseAlarmSettings;
    }

    @Override
    public int hashCode() {
        return 1786857635;
    }

    @Override
    public String toString() {
        return "HomeChooseAlarmSettings";
    }
}
