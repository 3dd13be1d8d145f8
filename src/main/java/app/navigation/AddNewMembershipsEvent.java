/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "home_AddNewMemberships".
 */
package app.navigation;

public final class AddNewMembershipsEvent extends NavigationAction {
    public static final AddNewMembershipsEvent INSTANCE;

    public String toString() {
        return "AddNewMemberships";
    }

    /**
     * Compares by class only, so every AddNewMembershipsEvent equals INSTANCE whatever string it
     * was built with; the fixed hashCode keeps this consistent.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AddNewMembershipsEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1751008163;
    }

    public AddNewMembershipsEvent(String event) {
        super(event);
    }

    static {
        AddNewMembershipsEvent addNewMembershipsEvent = new AddNewMembershipsEvent("home_AddNewMemberships");
        INSTANCE = addNewMembershipsEvent;
    }
}
