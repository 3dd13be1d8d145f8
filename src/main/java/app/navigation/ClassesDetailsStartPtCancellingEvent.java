/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "classesDetailsScreen_StartPtCancelling".
 */
package app.navigation;

public final class ClassesDetailsStartPtCancellingEvent extends NavigationAction {
    public static final ClassesDetailsStartPtCancellingEvent INSTANCE;

    public String toString() {
        return "ClassesDetailsStartPtCancelling";
    }

    /**
     * Compares by class alone, so any ClassesDetailsStartPtCancellingEvent equals INSTANCE
     * regardless of the string it carries; the constant hashCode matches this rule.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClassesDetailsStartPtCancellingEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 156717695;
    }

    public ClassesDetailsStartPtCancellingEvent(String event) {
        super(event);
    }

    static {
        ClassesDetailsStartPtCancellingEvent classesDetailsStartPtCancellingEvent = new ClassesDetailsStartPtCancellingEvent("classesDetailsScreen_StartPtCancelling");
        INSTANCE = classesDetailsStartPtCancellingEvent;
    }
}
