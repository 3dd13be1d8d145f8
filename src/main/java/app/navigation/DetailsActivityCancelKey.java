/*
 * Navigation action named "activityDetails_ActivityCancel", used through INSTANCE.
 */
package app.navigation;

public final class DetailsActivityCancelKey extends NavigationAction {
    public static final DetailsActivityCancelKey INSTANCE = new DetailsActivityCancelKey("activityDetails_ActivityCancel");

    /**
     * Type-only comparison: the name given to the constructor has no effect on equality or hash.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DetailsActivityCancelKey;

    }


    public final int hashCode() {
        return -655237680;
    }

    public final String toString() {
        return "DetailsActivityCancel";
    }

    public DetailsActivityCancelKey(String name) {
        super(name);
    }
}
