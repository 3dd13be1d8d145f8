/*
 * Holds one shared NavigationAction, INSTANCE, created once in the static block with the event
 * string "classes_ClassesHideTorraVioDialog".
 */
package app.navigation;

public final class ClassesHideTorraVioDialogEvent extends NavigationAction {
    public static final ClassesHideTorraVioDialogEvent INSTANCE;

    public String toString() {
        return "ClassesHideTorraVioDialog";
    }

    /**
     * Class-only equality: every ClassesHideTorraVioDialogEvent equals INSTANCE whatever string it
     * was built with, and the fixed hashCode keeps hashing consistent.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClassesHideTorraVioDialogEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -834943643;
    }

    public ClassesHideTorraVioDialogEvent(String event) {
        super(event);
    }

    static {
        ClassesHideTorraVioDialogEvent classesHideTorraVioDialogEvent = new ClassesHideTorraVioDialogEvent("classes_ClassesHideTorraVioDialog");
        INSTANCE = classesHideTorraVioDialogEvent;
    }
}
