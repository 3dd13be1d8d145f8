/*
 * Navigation action named "home_ChooseRateClass" with an empty parameter map, shared through its
 * static instance.
 */
package app.navigation;

public final class ChooseRateClass extends NavigationAction {
    public static final ChooseRateClass instance = new ChooseRateClass("home_ChooseRateClass");

    public ChooseRateClass(String name) {
        super(name);
    }

    /**
     * Instances are equal by type alone, and the fixed hashCode agrees with that, so any two land
     * in the same hash bucket.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChooseRateClass)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1021966234;
    }

    @Override
    public final String toString() {
        return "ChooseRateClass";
    }
}
