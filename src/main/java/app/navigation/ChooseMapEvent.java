/*
 * Holds one shared NavigationAction, INSTANCE, built once statically with the event string
 * "clubs_ChooseMap".
 */
package app.navigation;

public final class ChooseMapEvent extends NavigationAction {
    public static final ChooseMapEvent INSTANCE;

    /**
     * Returns the bare action name, not the prefixed event string handed to the superclass.
     */
    public String toString() {
        return "ChooseMap";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ChooseMapEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -806666294;
    }

    public ChooseMapEvent(String event) {
        super(event);
    }

    static {
        ChooseMapEvent chooseMapEvent = new ChooseMapEvent("clubs_ChooseMap");
        INSTANCE = chooseMapEvent;
    }
}
