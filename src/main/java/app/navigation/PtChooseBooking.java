/*
 * Navigation action named "ptBookedTrainings_chooseBooking", shared as INSTANCE. Any
 * PtChooseBooking equals any other and all share one hash; toString returns the class name.
 */
package app.navigation;

public final class PtChooseBooking extends NavigationAction {
    public static final PtChooseBooking INSTANCE = new PtChooseBooking("ptBookedTrainings_chooseBooking");
    public PtChooseBooking(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof PtChooseBooking;
    }

    @Override
    public int hashCode() {
        return 1734768355;
    }

    @Override
    public String toString() {
        return "PtChooseBooking";
    }
}
