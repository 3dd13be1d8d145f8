/*
 * Holds one shared NavigationAction, INSTANCE, created once in the static block with the event
 * string "home_ChooseMembership".
 */
package app.navigation;

public final class ChooseMembershipsEvent extends NavigationAction {
    public static final ChooseMembershipsEvent INSTANCE;

    public String toString() {
        return "ChooseMemberships";
    }

    /**
     * Class-only equality: any ChooseMembershipsEvent equals INSTANCE even if built with another
     * string, and the constant hashCode agrees with this.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ChooseMembershipsEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 178962379;
    }

    public ChooseMembershipsEvent(String event) {
        super(event);
    }

    static {
        ChooseMembershipsEvent chooseMembershipsEvent = new ChooseMembershipsEvent("home_ChooseMembership");
        INSTANCE = chooseMembershipsEvent;
    }
}
