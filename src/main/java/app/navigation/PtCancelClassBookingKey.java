/*
 * Navigation action named "ptBookedTrainings_cancelClassBooking", shared as INSTANCE.
 */
package app.navigation;

public final class PtCancelClassBookingKey extends NavigationAction {
    public static final PtCancelClassBookingKey INSTANCE = new PtCancelClassBookingKey("ptBookedTrainings_cancelClassBooking");

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PtCancelClassBookingKey;

    }


    public final int hashCode() {
        return -1596640422;
    }

    /**
     * The label differs from the navigation name, so toString output cannot stand in for that
     * name.
     */
    public final String toString() {
        return "PtCancelClassBooking";
    }

    public PtCancelClassBookingKey(String name) {
        super(name);
    }
}
