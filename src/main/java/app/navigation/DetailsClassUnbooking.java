/*
 * Navigation action whose name is "classesDetailsScreen_Unboking", shared as INSTANCE. Equality
 * tests only the class, hashCode is fixed, and toString returns the class name, not that string.
 */
package app.navigation;

public final class DetailsClassUnbooking extends NavigationAction {
    public static final DetailsClassUnbooking INSTANCE = new DetailsClassUnbooking("classesDetailsScreen_Unboking");
    public DetailsClassUnbooking(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof DetailsClassUnbooking;
    }

    @Override
    public int hashCode() {
        return -407486353;
    }

    @Override
    public String toString() {
        return "DetailsClassUnbooking";
    }
}
