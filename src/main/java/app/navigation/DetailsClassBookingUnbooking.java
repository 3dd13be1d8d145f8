/*
 * Navigation action named "classesDetailsScreen_ConfirmBooking", shared as INSTANCE. The name
 * differs from the class name that toString returns; equality checks only the class, so the name
 * is ignored.
 */
package app.navigation;

public final class DetailsClassBookingUnbooking extends NavigationAction {
    public static final DetailsClassBookingUnbooking INSTANCE = new DetailsClassBookingUnbooking("classesDetailsScreen_ConfirmBooking");
    public DetailsClassBookingUnbooking(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof DetailsClassBookingUnbooking;
    }

    @Override
    public int hashCode() {
        return -672593000;
    }

    @Override
    public String toString() {
        return "DetailsClassBookingUnbooking";
    }
}
