/*
 * Navigation action named "home_ChooseCoursesBooking", shared as INSTANCE. Comparison ignores the
 * name entirely: equals needs only the same class, hashCode is constant, and toString gives the
 * class name.
 */
package app.navigation;

public final class HomeChooseCoursesBooking extends NavigationAction {
    public static final HomeChooseCoursesBooking INSTANCE = new HomeChooseCoursesBooking("home_ChooseCoursesBooking");
    public HomeChooseCoursesBooking(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof HomeChooseCoursesBooking;
    }

    @Override
    public int hashCode() {
        return -2038845358;
    }

    @Override
    public String toString() {
        return "HomeChooseCoursesBooking";
    }
}
