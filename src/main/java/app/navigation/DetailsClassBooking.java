/*
 * Navigation action named "classesDetailsScreen_Booking", shared as INSTANCE. equals matches on
 * class alone and hashCode is a constant, so instances are interchangeable whatever name they were
 * built with.
 */
package app.navigation;

public final class DetailsClassBooking extends NavigationAction {
    public static final DetailsClassBooking INSTANCE = new DetailsClassBooking("classesDetailsScreen_Booking");
    public DetailsClassBooking(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof DetailsClassBooking;
    }

    @Override
    public int hashCode() {
        return -1153227544;
    }

    @Override
    public String toString() {
        return "DetailsClassBooking";
    }
}
