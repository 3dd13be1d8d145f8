/*
 * Navigation action named "activityDetails_ActivityStart", held in INSTANCE.
 */
package app.navigation;

public final class DetailsActivityStartKey extends NavigationAction {
    public static final DetailsActivityStartKey INSTANCE = new DetailsActivityStartKey("activityDetails_ActivityStart");

    /**
     * Equality is by class only; the constructor's name argument is ignored here, as it is by
     * hashCode.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DetailsActivityStartKey;

    }


    public final int hashCode() {
        return -1252732340;
    }

    public final String toString() {
        return "DetailsActivityStart";
    }

    public DetailsActivityStartKey(String name) {
        super(name);
    }
}
