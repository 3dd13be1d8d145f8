/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "classesDetailsScreen_RefreshDetails".
 */
package app.navigation;

public final class ClassesRefreshDetailsEvent extends NavigationAction {
    public static final ClassesRefreshDetailsEvent INSTANCE;

    public String toString() {
        return "ClassesRefreshDetails";
    }

    /**
     * Compares by class only, so every ClassesRefreshDetailsEvent counts as the same action; the
     * constant hashCode agrees with this.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClassesRefreshDetailsEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1404688690;
    }

    public ClassesRefreshDetailsEvent(String event) {
        super(event);
    }

    static {
        ClassesRefreshDetailsEvent classesRefreshDetailsEvent = new ClassesRefreshDetailsEvent("classesDetailsScreen_RefreshDetails");
        INSTANCE = classesRefreshDetailsEvent;
    }
}
