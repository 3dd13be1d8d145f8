/*
 * Navigation action named "chooseTrainerDetails" whose parameter map is the empty map set by the
 * one-argument base constructor.
 */
package app.navigation;

public final class ChooseTrainerDetails extends NavigationAction {
    public static final ChooseTrainerDetails instance = new ChooseTrainerDetails("chooseTrainerDetails");

    public ChooseTrainerDetails(String name) {
        super(name);
    }

    /**
     * Equal to any other ChooseTrainerDetails regardless of name; hashCode is fixed to match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChooseTrainerDetails)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2078122849;
    }

    @Override
    public final String toString() {
        return "ChooseTrainerDetails";
    }
}
