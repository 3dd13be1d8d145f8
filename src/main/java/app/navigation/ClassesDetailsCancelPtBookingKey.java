/*
 * Navigation action named "classesDetailsScreen_CancelPtBooking", held as INSTANCE.
 */
package app.navigation;

public final class ClassesDetailsCancelPtBookingKey extends NavigationAction {
    public static final ClassesDetailsCancelPtBookingKey INSTANCE = new ClassesDetailsCancelPtBookingKey("classesDetailsScreen_CancelPtBooking");

    /**
     * True for any object of this class, so instances built with another name still match
     * INSTANCE.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ClassesDetailsCancelPtBookingKey;

    }


    public final int hashCode() {
        return 796597508;
    }

    /**
     * A label only; the navigation name passed to NavigationAction is the longer string.
     */
    public final String toString() {
        return "ClassesDetailsCancelPtBooking";
    }

    public ClassesDetailsCancelPtBookingKey(String name) {
        super(name);
    }
}
