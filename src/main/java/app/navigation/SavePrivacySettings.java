/*
 * Navigation action named "privacySettings_SaveSettings", shared as INSTANCE. Equality is by class
 * only with a constant hash, so separately built instances stay interchangeable as keys.
 */
package app.navigation;

public final class SavePrivacySettings extends NavigationAction {
    public static final SavePrivacySettings INSTANCE = new SavePrivacySettings("privacySettings_SaveSettings");
    public SavePrivacySettings(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof SavePrivacySettings;
    }

    @Override
    public int hashCode() {
        return -568739245;
    }

    @Override
    public String toString() {
        return "SavePrivacySettings";
    }
}
