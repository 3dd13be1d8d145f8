/*
 * Navigation action for unbooking a class, named "classes_Unbooking", which keeps the class id as
 * a field and sends it as a "classId" string parameter.
 */
package app.navigation;

public final class ClassUnbookingKey extends NavigationAction {
    public final long classId;

    public ClassUnbookingKey(long classId) {
        // String.valueOf writes negative ids with a minus sign; for example, -5 gives "-5".
        super("classes_Unbooking", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("classId", String.valueOf(classId))));
        this.classId = classId;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClassUnbookingKey)) return false;
        ClassUnbookingKey otherKey = (ClassUnbookingKey) other;
        return this.classId == otherKey.classId;
    }

    /**
     * Long.hashCode folds the high and low 32 bits together, so equal ids always hash alike.
     */
    public final int hashCode() {
        return Long.hashCode(this.classId);
    }

    public final String toString() {
        return "ClassesClassUnbooking(classId=" + this.classId + ")";
    }
}
