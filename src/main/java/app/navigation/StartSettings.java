/*
 * Navigation action named "startSettings" with no parameters, used through one shared static
 * instance.
 */
package app.navigation;

public final class StartSettings extends NavigationAction {
    public static final StartSettings instance = new StartSettings("startSettings");

    public StartSettings(String name) {
        super(name);
    }

    /**
     * Every StartSettings equals every other, because nothing past the type is checked; hashCode
     * is therefore a single constant.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1089754070;
    }

    @Override
    public final String toString() {
        return "StartSettings";
    }
}
