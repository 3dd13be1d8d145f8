/*
 * Navigation action named "chooseSettings" carrying no parameters, available as one shared static
 * instance.
 */
package app.navigation;

public final class ChooseSettings extends NavigationAction {
    public static final ChooseSettings instance = new ChooseSettings("chooseSettings");

    public ChooseSettings(String name) {
        super(name);
    }

    /**
     * Only the type is compared, so differently named instances still count as equal and share the
     * constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChooseSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1791068555;
    }

    @Override
    public final String toString() {
        return "ChooseSettings";
    }
}
