/*
 * Navigation action named "classes_OpenTorraVioSettings", shared as INSTANCE; it is a separate
 * class from ClassesDetailsOpenTorraVioSettings, so the two never compare equal. Equality here
 * checks only the class.
 */
package app.navigation;

public final class OpenTorraVioSettings extends NavigationAction {
    public static final OpenTorraVioSettings INSTANCE = new OpenTorraVioSettings("classes_OpenTorraVioSettings");
    public OpenTorraVioSettings(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof OpenTorraVioSettings;
    }

    @Override
    public int hashCode() {
        return 1840271912;
    }

    @Override
    public String toString() {
        return "OpenTorraVioSettings";
    }
}
