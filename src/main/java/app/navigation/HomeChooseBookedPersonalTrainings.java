/*
 * Navigation action named "home_ChooseBookedPersonalTrainings", shared through INSTANCE. Any
 * instance equals any other regardless of name, consistent with the single constant hashCode, and
 * toString reports the class name instead of the name string.
 */
package app.navigation;

public final class HomeChooseBookedPersonalTrainings extends NavigationAction {
    public static final HomeChooseBookedPersonalTrainings INSTANCE = new HomeChooseBookedPersonalTrainings("home_ChooseBookedPersonalTrainings");
    public HomeChooseBookedPersonalTrainings(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof HomeChooseBookedPersonalTrainings;
    }

    @Override
    public int hashCode() {
        return -1470749600;
    }

    @Override
    public String toString() {
        return "HomeChooseBookedPersonalTrainings";
    }
}
