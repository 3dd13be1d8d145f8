/*
 * A navigation action with one INSTANCE named "classSignupScreen_StartClassCancelling"; equality
 * ignores that name.
 */
package app.navigation;

public final class ClassSignupStartCancelling extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ClassSignupStartCancelling)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 106752829;
    }


    @Override
    public java.lang.String toString() {
        return "ClassSignupStartCancelling";
    }

    public static final ClassSignupStartCancelling INSTANCE;

    public ClassSignupStartCancelling(String name) {
        super(name);
    }

    static {
        // The object is built and assigned once, during class initialization, and INSTANCE is
        // final from then on.
        ClassSignupStartCancelling instance = new ClassSignupStartCancelling("classSignupScreen_StartClassCancelling");
        INSTANCE = instance;
    }
}
