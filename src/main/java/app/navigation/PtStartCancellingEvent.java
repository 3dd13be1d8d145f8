/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "pt_StartCancelling".
 */
package app.navigation;

public final class PtStartCancellingEvent extends NavigationAction {
    public static final PtStartCancellingEvent INSTANCE;

    public String toString() {
        return "PtStartCancelling";
    }

    /**
     * Compares by class only, so every PtStartCancellingEvent counts as the same action; the
     * constant hashCode keeps hashing consistent with that.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PtStartCancellingEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1839693869;
    }

    public PtStartCancellingEvent(String event) {
        super(event);
    }

    static {
        PtStartCancellingEvent ptStartCancellingEvent = new PtStartCancellingEvent("pt_StartCancelling");
        INSTANCE = ptStartCancellingEvent;
    }
}
