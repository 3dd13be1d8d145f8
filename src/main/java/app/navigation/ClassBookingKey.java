/*
 * Navigation action for booking one class, named "classes_Booking", which carries the class id
 * both as a field and as a string parameter.
 */
package app.navigation;

public final class ClassBookingKey extends NavigationAction {
    public final long classId;

    public ClassBookingKey(long classId) {
        // The id becomes the "classId" parameter as decimal text; for example, 1234 gives "1234".
        super("classes_Booking", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("classId", String.valueOf(classId))));
        this.classId = classId;
    }

    /**
     * Two keys are equal only when their class ids match, and hashCode uses the same id.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClassBookingKey)) return false;
        ClassBookingKey otherKey = (ClassBookingKey) other;
        return this.classId == otherKey.classId;
    }

    public final int hashCode() {
        return Long.hashCode(this.classId);
    }

    public final String toString() {
        return "ClassesClassBooking(classId=" + this.classId + ")";
    }
}
