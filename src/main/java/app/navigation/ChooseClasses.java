/*
 * A navigation action kept as one INSTANCE named "home_ChooseClasses"; any two ChooseClasses
 * objects are equal.
 */
package app.navigation;

public final class ChooseClasses extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ChooseClasses)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1719397268;
    }


    @Override
    public java.lang.String toString() {
        return "ChooseClasses";
    }

    public static final ChooseClasses INSTANCE;

    public ChooseClasses(String name) {
        super(name);
    }

    static {
        // Runs once when the class is initialized, so INSTANCE is set before any other code can
        // read it.
        ChooseClasses instance = new ChooseClasses("home_ChooseClasses");
        INSTANCE = instance;
    }
}
