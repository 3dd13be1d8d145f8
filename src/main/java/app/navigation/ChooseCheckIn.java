/*
 * A navigation action exposed as one INSTANCE created with the name "home_ChooseCheckIn" and
 * handed to the superclass.
 */
package app.navigation;

public final class ChooseCheckIn extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ChooseCheckIn)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value keeps hashing consistent with equals, which treats every ChooseCheckIn as
        // equal to every other.
        return 1608089531;
    }


    @Override
    public java.lang.String toString() {
        return "ChooseCheckIn";
    }

    public static final ChooseCheckIn INSTANCE;

    public ChooseCheckIn(String name) {
        super(name);
    }

    static {
        ChooseCheckIn instance = new ChooseCheckIn("home_ChooseCheckIn");
        INSTANCE = instance;
    }
}
