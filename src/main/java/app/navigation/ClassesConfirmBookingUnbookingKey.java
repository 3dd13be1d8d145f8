/*
 * Navigation action named "classes_ConfirmBookingUnbooking"; code uses the shared INSTANCE, and
 * any other instance compares equal to it.
 */
package app.navigation;

public final class ClassesConfirmBookingUnbookingKey extends NavigationAction {
    public static final ClassesConfirmBookingUnbookingKey INSTANCE = new ClassesConfirmBookingUnbookingKey("classes_ConfirmBookingUnbooking");

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ClassesConfirmBookingUnbookingKey;

    }


    /**
     * A fixed value, since equality depends on the type alone and not on the name.
     */
    public final int hashCode() {
        return 2037598268;
    }

    public final String toString() {
        return "ClassesConfirmBookingUnbooking";
    }

    public ClassesConfirmBookingUnbookingKey(String name) {
        super(name);
    }
}
