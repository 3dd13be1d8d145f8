/*
 * Navigation action named "classesDetailsScreen_OpenTorraVioSettings", shared as INSTANCE. Every
 * instance equals every other and hashes to the same constant, so the name passed to the
 * constructor plays no part in comparison.
 */
package app.navigation;

public final class ClassesDetailsOpenTorraVioSettings extends NavigationAction {
    public static final ClassesDetailsOpenTorraVioSettings INSTANCE = new ClassesDetailsOpenTorraVioSettings("classesDetailsScreen_OpenTorraVioSettings");
    public ClassesDetailsOpenTorraVioSettings(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ClassesDetailsOpenTorraVioSettings;
    }

    @Override
    public int hashCode() {
        return 228599180;
    }

    @Override
    public String toString() {
        return "ClassesDetailsOpenTorraVioSettings";
    }
}
