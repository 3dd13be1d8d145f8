/*
 * A navigation action with a single INSTANCE named "classSignupScreen_Cancelling"; equality
 * depends on the type alone.
 */
package app.navigation;

public final class ClassSignupCancelling extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ClassSignupCancelling)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 545116869;
    }


    @Override
    public java.lang.String toString() {
        // Returns the class name, not the "classSignupScreen_Cancelling" string that the static
        // block passes to the superclass.
        return "ClassSignupCancelling";
    }

    public static final ClassSignupCancelling INSTANCE;

    public ClassSignupCancelling(String name) {
        super(name);
    }

    static {
        ClassSignupCancelling instance = new ClassSignupCancelling("classSignupScreen_Cancelling");
        INSTANCE = instance;
    }
}
