/*
 * Navigation action named "ptBookedTrainings_cancelPtBooking", shared as INSTANCE. equals tests
 * only the class and hashCode is constant, so the constructor's name has no effect on comparison.
 */
package app.navigation;

public final class PtCancelPtBooking extends NavigationAction {
    public static final PtCancelPtBooking INSTANCE = new PtCancelPtBooking("ptBookedTrainings_cancelPtBooking");
    public PtCancelPtBooking(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof PtCancelPtBooking;
    }

    @Override
    public int hashCode() {
        return 386891964;
    }

    @Override
    public String toString() {
        return "PtCancelPtBooking";
    }
}
