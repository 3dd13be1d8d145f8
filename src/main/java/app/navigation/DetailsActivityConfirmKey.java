/*
 * Navigation action named "activityDetails_ActivityConfirm"; INSTANCE is the shared value.
 */
package app.navigation;

public final class DetailsActivityConfirmKey extends NavigationAction {
    public static final DetailsActivityConfirmKey INSTANCE = new DetailsActivityConfirmKey("activityDetails_ActivityConfirm");

    /**
     * Any DetailsActivityConfirmKey is equal to any other, so the hash is one constant.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DetailsActivityConfirmKey;

    }


    public final int hashCode() {
        return 1563370026;
    }

    /**
     * This label differs from the navigation name.
     */
    public final String toString() {
        return "DetailsActivityConfirm";
    }

    public DetailsActivityConfirmKey(String name) {
        super(name);
    }
}
