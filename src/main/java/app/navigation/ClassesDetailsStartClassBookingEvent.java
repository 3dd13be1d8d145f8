/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "classesDetailsScreen_StartClassBooking".
 */
package app.navigation;

public final class ClassesDetailsStartClassBookingEvent extends NavigationAction {
    public static final ClassesDetailsStartClassBookingEvent INSTANCE;

    public String toString() {
        return "ClassesDetailsStartClassBooking";
    }

    /**
     * Compares by class alone, so any ClassesDetailsStartClassBookingEvent equals INSTANCE
     * regardless of its event string; the constant hashCode matches this rule.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClassesDetailsStartClassBookingEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1384770476;
    }

    public ClassesDetailsStartClassBookingEvent(String event) {
        super(event);
    }

    static {
        ClassesDetailsStartClassBookingEvent classesDetailsStartClassBookingEvent = new ClassesDetailsStartClassBookingEvent("classesDetailsScreen_StartClassBooking");
        INSTANCE = classesDetailsStartClassBookingEvent;
    }
}
