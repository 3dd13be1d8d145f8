/*
 * Navigation action named "hideTrainerDetails", with no screen prefix; INSTANCE is the shared
 * value.
 */
package app.navigation;

public final class HideTrainerDetailsKey extends NavigationAction {
    public static final HideTrainerDetailsKey INSTANCE = new HideTrainerDetailsKey("hideTrainerDetails");

    /**
     * Any instance of this type equals any other, so hashCode returns one constant.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof HideTrainerDetailsKey;

    }


    public final int hashCode() {
        return 1300387658;
    }

    public final String toString() {
        return "HideTrainerDetails";
    }

    public HideTrainerDetailsKey(String name) {
        super(name);
    }
}
