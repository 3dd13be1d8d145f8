/*
 * Navigation action named "classesDetailsScreen_OpenPrivacySettings", shared as INSTANCE. Any two
 * instances compare equal regardless of name, matching the fixed hashCode, and toString gives the
 * class name.
 */
package app.navigation;

public final class OpenPrivacySettings extends NavigationAction {
    public static final OpenPrivacySettings INSTANCE = new OpenPrivacySettings("classesDetailsScreen_OpenPrivacySettings");
    public OpenPrivacySettings(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof OpenPrivacySettings;
    }

    @Override
    public int hashCode() {
        return -1093303834;
    }

    @Override
    public String toString() {
        return "OpenPrivacySettings";
    }
}
