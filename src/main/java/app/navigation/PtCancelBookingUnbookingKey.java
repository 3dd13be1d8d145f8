/*
 * Navigation action named "pt_CancelBookingUnbooking", shared as INSTANCE.
 */
package app.navigation;

public final class PtCancelBookingUnbookingKey extends NavigationAction {
    public static final PtCancelBookingUnbookingKey INSTANCE = new PtCancelBookingUnbookingKey("pt_CancelBookingUnbooking");

    /**
     * Any two instances of this class are equal, so the constant hash below satisfies the equals
     * and hashCode contract.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof PtCancelBookingUnbookingKey;

    }


    public final int hashCode() {
        return 1959810656;
    }

    public final String toString() {
        return "PtCancelBookingUnbooking";
    }

    public PtCancelBookingUnbookingKey(String name) {
        super(name);
    }
}
