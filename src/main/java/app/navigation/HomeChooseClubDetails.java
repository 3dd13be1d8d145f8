/*
 * Navigation action named "home_ChooseClubDetails", exposed as INSTANCE. equals checks only for
 * this class and hashCode returns one constant, so distinct instances still behave as the same
 * key.
 */
package app.navigation;

public final class HomeChooseClubDetails extends NavigationAction {
    public static final HomeChooseClubDetails INSTANCE = new HomeChooseClubDetails("home_ChooseClubDetails");
    public HomeChooseClubDetails(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof HomeChooseClubDetails;
    }

    @Override
    public int hashCode() {
        return -169061509;
    }

    @Override
    public String toString() {
        return "HomeChooseClubDetails";
    }
}
