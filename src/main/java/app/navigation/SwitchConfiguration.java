/*
 * Navigation action named "intDetails_SwitchConfiguration" with an empty parameter map, exposed as
 * a shared static instance.
 */
package app.navigation;

public final class SwitchConfiguration extends NavigationAction {
    public static final SwitchConfiguration instance = new SwitchConfiguration("intDetails_SwitchConfiguration");

    public SwitchConfiguration(String name) {
        super(name);
    }

    /**
     * Type alone decides equality, so all instances are equal and share the fixed hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchConfiguration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1399024665;
    }

    @Override
    public final String toString() {
        return "SwitchConfiguration";
    }
}
