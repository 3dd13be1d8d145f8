/*
 * Defines the navigation action named classes_startPtCancelling as a shared instance. Equality is
 * by class alone, so any instance matches any other, and the hash code is constant. toString
 * capitalises the label.
 */
package app.navigation;

public final class ClassesStartPtCancellingEvent extends NavigationAction {
    public static final ClassesStartPtCancellingEvent CLASSES_START_PT_CANCELLING = new ClassesStartPtCancellingEvent("classes_startPtCancelling");

    public ClassesStartPtCancellingEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ClassesStartPtCancellingEvent);
    }

    public int hashCode() {
        return -1530890773;
    }

    public String toString() {
        return "ClassesStartPtCancelling";
    }
}
