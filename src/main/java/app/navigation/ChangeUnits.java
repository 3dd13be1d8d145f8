/*
 * Navigation action named "changeUnits" with an empty parameter map, published as a shared static
 * instance.
 */
package app.navigation;

public final class ChangeUnits extends NavigationAction {
    public static final ChangeUnits instance = new ChangeUnits("changeUnits");

    public ChangeUnits(String name) {
        super(name);
    }

    /**
     * Equality checks only the class, so every ChangeUnits matches every other and the constant
     * hashCode stays consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChangeUnits)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2077816732;
    }

    @Override
    public final String toString() {
        return "ChangeUnits";
    }
}
