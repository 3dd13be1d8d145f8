/*
 * A navigation action kept as one INSTANCE named "classSignupScreen_StartClassBooking"; every
 * instance compares equal.
 */
package app.navigation;

public final class ClassSignupStartBooking extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ClassSignupStartBooking)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash matches the type-only equals, so equal objects always share one hash
        // code.
        return 915229100;
    }


    @Override
    public java.lang.String toString() {
        return "ClassSignupStartBooking";
    }

    public static final ClassSignupStartBooking INSTANCE;

    public ClassSignupStartBooking(String name) {
        super(name);
    }

    static {
        ClassSignupStartBooking instance = new ClassSignupStartBooking("classSignupScreen_StartClassBooking");
        INSTANCE = instance;
    }
}
