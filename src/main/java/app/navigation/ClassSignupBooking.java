/*
 * Navigation action named "classSignupScreen_Booking" with no parameters, provided as a shared
 * static instance.
 */
package app.navigation;

public final class ClassSignupBooking extends NavigationAction {
    public static final ClassSignupBooking instance = new ClassSignupBooking("classSignupScreen_Booking");

    public ClassSignupBooking(String name) {
        super(name);
    }

    /**
     * Type is the only thing compared, so every instance equals every other and all share the
     * constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassSignupBooking)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1429786404;
    }

    @Override
    public final String toString() {
        return "ClassSignupBooking";
    }
}
