/*
 * Navigation action named "pt_ConfirmBookingUnbooking", shared as INSTANCE. Equality ignores the
 * name and checks only the class, keeping it consistent with the constant hashCode; toString gives
 * the class name.
 */
package app.navigation;

public final class PtConfirmBookingUnbooking extends NavigationAction {
    public static final PtConfirmBookingUnbooking INSTANCE = new PtConfirmBookingUnbooking("pt_ConfirmBookingUnbooking");
    public PtConfirmBookingUnbooking(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof PtConfirmBookingUnbooking;
    }

    @Override
    public int hashCode() {
        return 557879688;
    }

    @Override
    public String toString() {
        return "PtConfirmBookingUnbooking";
    }
}
